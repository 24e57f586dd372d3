/*
 * Adapts DraftDao.attachRecipients to a Kotlin Function1 that takes a LongSparseArray, passes it
 * to the DAO and returns Unit.
 */
package app.order.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DraftRecipientsLoader implements Function1 {
    public final DraftDao dao;

    public DraftRecipientsLoader(DraftDao draftDao) {
        this.dao = draftDao;
    }

    @Override
    public final Object invoke(Object object) {
        // Unchecked cast, so passing anything else throws ClassCastException.
        LongSparseArray recipientsMap = (LongSparseArray) object;
        dao.attachRecipients(recipientsMap);
        return Unit.INSTANCE;
    }
}
