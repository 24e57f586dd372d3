package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class LatestNextPageCallable implements Callable {
    public final OrderPageDaoImpl owner;
    public final a2.v_2 query;

    public LatestNextPageCallable(OrderPageDaoImpl orderPageDao, a2.v_2 roomSQLiteQuery) {
        this.owner = orderPageDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        a2.v_2 query = this.query;
        a2.r_2 database = owner.database;
        database.b();
        Long nextPage;
        try {
            Cursor cursor = e2.b_2.a(database, query, false);
            try {
                boolean hasRow = cursor.moveToFirst();
                nextPage = null;
                if (hasRow && !cursor.isNull(0)) {
                    nextPage = cursor.getLong(0);
                }
                database.l();
            } finally {
                cursor.close();
                query.g();
            }
        } finally {
            database.i();
        }
        return nextPage;
    }
}
