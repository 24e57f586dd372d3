package app.order.dao;

import nb.p_2;
import zb.l_2;

public final class RecipientsLoader implements l_2 {
    public final OrderDao dao;

    public RecipientsLoader(OrderDao o) {
        this.dao = o;
    }

    @Override 
    public final Object m(Object object) {
        r.f_2 detailsMap = (r.f_2) object;
        dao.fillOrderDetails(detailsMap);
        return p_2.a;
    }
}
