/*
 * Batch callback that casts its argument to a LongSparseArray, hands it to
 * OrderDao.fillOrderDetails, and returns Unit to satisfy Function1.
 */
package app.order.dao;

import kotlin.Unit;
import androidx.collection.LongSparseArray;
import kotlin.jvm.functions.Function1;


public final class RecipientsLoader implements Function1 {
    public final OrderDao dao;

    public RecipientsLoader(OrderDao o) {
        this.dao = o;
    }

    @Override 
    public final Object invoke(Object object) {
        LongSparseArray detailsMap = (LongSparseArray) object;
        dao.fillOrderDetails(detailsMap);
        return Unit.INSTANCE;
    }
}
