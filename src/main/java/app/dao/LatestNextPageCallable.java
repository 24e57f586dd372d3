/*
 * Reads the nextPage column of the single row that the query returns, inside a transaction, and
 * gives it back as a nullable Long. It then releases the pooled query. It is the callable that
 * OrderPageDaoImpl.findNextPage runs.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class LatestNextPageCallable implements Callable {
    public final OrderPageDaoImpl owner;
    public final RoomSQLiteQuery query;

    public LatestNextPageCallable(OrderPageDaoImpl orderPageDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = orderPageDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomSQLiteQuery query = this.query;
        RoomDatabase database = owner.database;
        database.beginTransaction();
        Long nextPage;
        try {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                boolean hasRow = cursor.moveToFirst();
                // Null covers both an empty table and a stored NULL; for example, if the highest
                // page has nextPage NULL, the result is null, and if it holds 3, the result is 3.
                nextPage = null;
                if (hasRow && !cursor.isNull(0)) {
                    nextPage = cursor.getLong(0);
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Releasing returns the pooled query to Room, so it must happen after the cursor
                // is read and must not be used again.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return nextPage;
    }
}
