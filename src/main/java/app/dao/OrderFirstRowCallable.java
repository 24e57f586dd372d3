package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class OrderFirstRowCallable implements Callable {
    public final OrderDao2 dao;
    public final g2.e_2 query;

    public OrderFirstRowCallable(OrderDao2 dao, g2.a_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        OrderDao2 dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.db, query, false);
        try {
            return cursor.moveToFirst() ? OrderDao2.readOrder(dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
