/*
 * Per-batch callback for a chunked relation fetch: it casts its argument to a LongSparseArray,
 * passes it to OrderDao.fillRecipients, and returns Unit.
 */
package app.order.dao;

import kotlin.Unit;
import androidx.collection.LongSparseArray;
import kotlin.jvm.functions.Function1;


public final class FrontImagesLoader implements Function1 {
    public final OrderDao dao;

    public FrontImagesLoader(OrderDao orderDao) {
        this.dao = orderDao;
    }

    @Override 
    public final Object invoke(Object object) {
        LongSparseArray recipientsMap = (LongSparseArray) object;
        dao.fillRecipients(recipientsMap);
        return Unit.INSTANCE;
    }
}
