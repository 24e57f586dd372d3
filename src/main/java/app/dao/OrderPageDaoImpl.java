package app.dao;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.TreeMap;

import converters.Converters;
import app.model.OrderPage;
import orders.OrderSyncContinuation;

@SuppressWarnings("unchecked")
public final class OrderPageDaoImpl extends OrderPageDao {
    public final Converters __converters;
    public final a2.r_2 database;
    public final a2.i_2 insertionAdapter;

    public OrderPageDaoImpl(a2.r_2 __db) {
        super();
        this.__converters = new Converters();
        this.database = __db;
        this.insertionAdapter = new a2.i_2(__db, 1) {

            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `OrderPage` (`page`,`nextPage`,`orderId`) VALUES (?,?,?)";
            }

            @Override
            public final void e(g2.f_2 statement, Object obj) {
                OrderPage entity = (OrderPage) obj;
                statement.i0(1, (long) entity.page);
                Integer nextPage = entity.nextPage;
                if (nextPage == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, nextPage.intValue());
                }
                Integer v = Converters.fromId(entity.orderId);
                if (v == null) {
                    statement.H(3);
                } else {
                    statement.i0(3, v.intValue());
                }
            }
        };
        new ClearOrderPagesQuery(__db);
    }

    @Override
    public final Object insertPages(ArrayList entities, OrderSyncContinuation $completion) {
        return a2.f_2.e(this.database, new InsertOrderPagesCallable(this, entities), $completion);
    }

    @Override
    public final Object findNextPage(OrderSyncContinuation continuation) {
        TreeMap<Integer, a2.v_2> treeMap = a2.v_2.v;
        return a2.f_2.f(this.database, true, new CancellationSignal(), new LatestNextPageCallable(this, a2.v_2.a_2.a(0, "SELECT nextPage FROM OrderPage ORDER BY page DESC LIMIT 1")), continuation);
    }
}
