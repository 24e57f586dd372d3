package app.order.dao;

import nb.p_2;
import zb.l_2;

public final class FrontImagesLoader implements l_2 {
    public final OrderDao dao;

    public FrontImagesLoader(OrderDao orderDao) {
        this.dao = orderDao;
    }

    @Override 
    public final Object m(Object object) {
        r.f_2 recipientsMap = (r.f_2) object;
        dao.fillRecipients(recipientsMap);
        return p_2.a;
    }
}
