package app.dao;

import java.util.List;

import app.model.Contact;
import app.model.OrderDetails;

public final class SuspendDispatcher2 implements zb.l_2 {
    public final int switching_field;
    public final EntityDao dao;
    public final Object function$arguments;

    public SuspendDispatcher2(EntityDao entityDao, Object obj, int i) {
        this.switching_field = i;
        this.dao = entityDao;
        this.function$arguments = obj;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.switching_field) {
            case 0:
                return EntityDao.upsert((ContactDaoImpl) this.dao, (Contact) this.function$arguments, (rb.d_2) obj);
            case 1:
                return EntityDao.insertChecked((FontDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 2:
                return EntityDao.insertChecked((PaperDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
            case 3:
                return EntityDao.upsert((OrderDetailsDao) this.dao, (OrderDetails) this.function$arguments, (rb.d_2) obj);
            default:
                return EntityDao.upsertAll((ProfileDao) this.dao, (List) this.function$arguments, (rb.d_2) obj);
        }
    }
}
