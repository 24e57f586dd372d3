package app.dao;

import com.wellevex.pokamax.data.Draft;

import java.util.List;

public final class SuspendDispatcher implements zb.l_2 {
    public final int switching_field;
    public final EntityDao dao;
    public final Object function$arguments;

    public SuspendDispatcher(EntityDao entityDao, Object obj, int i) {
        this.switching_field = i;
        this.dao = entityDao;
        this.function$arguments = obj;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.switching_field) {
            case 0:
                return EntityDao.upsertAll((ContactDaoImpl) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 1:
                return EntityDao.upsert((DraftDao) this.dao, (Draft) this.function$arguments, (rb.d_2) obj);
            case 2:
                return EntityDao.upsertAll((GalleryDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 3:
                return EntityDao.upsertAll((OrderDao2) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            default:
                return EntityDao.insertChecked((BulkDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
        }
    }
}
