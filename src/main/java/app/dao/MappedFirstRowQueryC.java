/*
 * Runs a SimpleSQLiteQuery on the order DAO's database and maps only the first row through
 * OrderDao_Impl.readOrder, returning null when the query yields no rows. No transaction is used.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class MappedFirstRowQueryC implements Callable {
    public final OrderDao_Impl dao;
    public final SupportSQLiteQuery query;

    public MappedFirstRowQueryC(OrderDao_Impl orderDao2, SimpleSQLiteQuery supportSQLiteQuery) {
        this.dao = orderDao2;
        this.query = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        OrderDao_Impl orderDao2 = this.dao;
        Cursor query = DBUtil.query(orderDao2.__db, this.query, false);
        try {
            // No rows means moveToFirst is false and the result is null; later rows are skipped.
            return query.moveToFirst() ? OrderDao_Impl.readOrder(orderDao2, query) : null;
        } finally {
            // Runs even if readOrder throws, so the cursor is never left open.
            query.close();
        }
    }
}
