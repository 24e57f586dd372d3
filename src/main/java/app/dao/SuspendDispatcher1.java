/*
 * Wraps a single DAO call as a Kotlin Function1 for use as a suspend lambda. A stored selector
 * picks one of five static EntityDao helpers, and invoke supplies the stored DAO, the stored
 * argument and the given continuation.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.model.Profile;

public final class SuspendDispatcher1 implements Function1 {
    public final int switching_field;
    public final EntityDao dao;
    public final Object function$arguments;

    public SuspendDispatcher1(EntityDao entityDao, Object obj, int i) {
        this.switching_field = i;
        this.dao = entityDao;
        this.function$arguments = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the DAO and argument to its own types: case 1 expects a FontDao and a
        // List, and the default expects a ProfileDao and one Profile. Any selector outside 0 to 3
        // lands on the Profile upsert, and a wrongly paired DAO throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                return EntityDao.insertNew((ContactDaoImpl) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 1:
                return EntityDao.updateAll((FontDao) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 2:
                return EntityDao.updateAll((GalleryImageDao_Impl) this.dao, (List) this.function$arguments, (Continuation) obj);
            case 3:
                return EntityDao.updateAll((OrderDetailsDao) this.dao, (List) this.function$arguments, (Continuation) obj);
            default:
                return EntityDao.upsert((ProfileDao) this.dao, (Profile) this.function$arguments, (Continuation) obj);
        }
    }
}
