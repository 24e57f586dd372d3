/*
 * Turns one DAO operation into a Kotlin Function1 that can serve as a suspend lambda. The int
 * chosen at construction decides which static EntityDao helper invoke calls. It passes the stored
 * DAO, the stored argument and the continuation that invoke receives.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.model.Contact;
import app.model.OrderDetails;

public final class SuspendDispatcher2 implements Function1 {
    public final int switching_field;
    public final EntityDao dao;
    public final Object function$arguments;

    public SuspendDispatcher2(EntityDao entityDao, Object obj, int i) {
        this.switching_field = i;
        this.dao = entityDao;
        this.function$arguments = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 and 3 upsert a single entity and cases 1 and 2 insert a List. Every other
        // selector, for example 5, reaches the ProfileDao batch update. A DAO or argument of the
        // wrong type for its case fails with ClassCastException.
        switch (this.switching_field) {
            case 0:
                return EntityDao.upsert((ContactDaoImpl) this.dao, (Contact) this.function$arguments, (Continuation) obj);
            case 1:
                return EntityDao.insertNew((FontDao) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 2:
                return EntityDao.insertNew((GreetingCardPaperDao_Impl) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 3:
                return EntityDao.upsert((OrderDetailsDao) this.dao, (OrderDetails) this.function$arguments, (Continuation) obj);
            default:
                return EntityDao.updateAll((ProfileDao) this.dao, (List) this.function$arguments, (Continuation) obj);
        }
    }
}
