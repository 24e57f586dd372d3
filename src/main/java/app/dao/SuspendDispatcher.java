/*
 * Packs one DAO call into a Kotlin Function1 so it can be passed on as a suspend lambda. The
 * constructor stores a DAO, its argument and an int selector, and invoke uses the selector to
 * choose which static EntityDao helper to call. It passes that helper the received object as the
 * continuation.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.wellevex.pokamax.data.Draft;

import java.util.List;

public final class SuspendDispatcher implements Function1 {
    public final int switching_field;
    public final EntityDao dao;
    public final Object function$arguments;

    public SuspendDispatcher(EntityDao entityDao, Object obj, int i) {
        this.switching_field = i;
        this.dao = entityDao;
        this.function$arguments = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The selector fixes both casts, so the DAO and the argument must match its case: 0 pairs
        // ContactDaoImpl with a List, and 1 pairs DraftDao with a Draft. Any value other than 0 to
        // 3, say 4 or -1, falls to the PostCardPaperDao_Impl insert, and a mismatched pair throws
        // ClassCastException.
        switch (this.switching_field) {
            case 0:
                return EntityDao.updateAll((ContactDaoImpl) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 1:
                return EntityDao.upsert((DraftDao) this.dao, (Draft) this.function$arguments, (Continuation) obj);
            case 2:
                return EntityDao.updateAll((GalleryDao) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 3:
                return EntityDao.updateAll((OrderDao_Impl) this.dao, (List) this.function$arguments, (Continuation) obj);
            default:
                return EntityDao.insertNew((PostCardPaperDao_Impl) this.dao, (List) this.function$arguments, (Continuation) obj);
        }
    }
}
