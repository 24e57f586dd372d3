package app.dao;

import java.util.List;

import app.model.Profile;

public final class SuspendDispatcher1 implements zb.l_2 {
    public final int switching_field;
    public final EntityDao dao;
    public final Object function$arguments;

    public SuspendDispatcher1(EntityDao entityDao, Object obj, int i) {
        this.switching_field = i;
        this.dao = entityDao;
        this.function$arguments = obj;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.switching_field) {
            case 0:
                return EntityDao.insertChecked((ContactDaoImpl) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 1:
                return EntityDao.upsertAll((FontDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 2:
                return EntityDao.upsertAll((GalleryImageDao2) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 3:
                return EntityDao.upsertAll((OrderDetailsDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            default:
                return EntityDao.upsert((ProfileDao) this.dao, (Profile) this.function$arguments, (rb.d_2) obj);
        }
    }
}
