package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowCallable2 implements Callable {
    public final OrderDetailsDao owner;
    public final g2.e_2 query;

    public FirstRowCallable2(OrderDetailsDao orderDetailsDao, g2.a_2 supportSQLiteQuery) {
        this.owner = orderDetailsDao;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        Object row = null;
        Cursor cursor = e2.b_2.a(this.owner.db, this.query, false);
        try {
            if (cursor.moveToFirst()) {
                row = OrderDetailsDao.readOrderDetails(this.owner, cursor);
            }
            return row;
        } finally {
            cursor.close();
        }
    }
}
