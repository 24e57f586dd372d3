/*
 * Adapts OrderDao.fillContacts to a Kotlin Function1: the single argument is handed to the DAO and
 * Unit is returned.
 */
package app.order.dao;

import kotlin.Unit;
import androidx.collection.LongSparseArray;
import kotlin.jvm.functions.Function1;


public final class ContactsLoader implements Function1 {
    public final OrderDao dao;

    public ContactsLoader(OrderDao orderDao) {
        this.dao = orderDao;
    }

    @Override
    public final Object invoke(Object object) {
        // Unchecked cast, so any argument that is not a LongSparseArray throws ClassCastException.
        LongSparseArray contactsMap = (LongSparseArray) object;
        dao.fillContacts(contactsMap);
        return Unit.INSTANCE;
    }
}
