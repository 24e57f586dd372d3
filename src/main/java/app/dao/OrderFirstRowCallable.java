/*
 * Runs a query against the database of an OrderDao_Impl and returns the first row mapped by
 * readOrder, or null when the result is empty; any later rows are ignored.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class OrderFirstRowCallable implements Callable {
    public final OrderDao_Impl dao;
    public final SupportSQLiteQuery query;

    public OrderFirstRowCallable(OrderDao_Impl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        OrderDao_Impl dao = this.dao;
        Cursor cursor = DBUtil.query(dao.__db, query, false);
        try {
            return cursor.moveToFirst() ? OrderDao_Impl.readOrder(dao, cursor) : null;
        } finally {
            // Closing in finally frees the cursor even if mapping the row throws.
            cursor.close();
        }
    }
}
