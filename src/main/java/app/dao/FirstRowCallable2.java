/*
 * Runs a query on the owning OrderDetailsDao's database and returns the first row mapped by
 * readOrderDetails, or null when the cursor has no rows. Any later rows are ignored, and the
 * cursor is closed even when mapping throws.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowCallable2 implements Callable {
    public final OrderDetailsDao owner;
    public final SupportSQLiteQuery query;

    public FirstRowCallable2(OrderDetailsDao orderDetailsDao, SupportSQLiteQuery supportSQLiteQuery) {
        this.owner = orderDetailsDao;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        Object row = null;
        Cursor cursor = DBUtil.query(this.owner.__db, this.query, false);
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
