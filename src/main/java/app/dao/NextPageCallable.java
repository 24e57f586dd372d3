/*
 * Runs a pooled query inside its own transaction and returns the first column of the first row as
 * a Long. It returns null when there is no row or that value is NULL. A finally block closes the
 * cursor and releases the query, so after the first call the query has already gone back to the
 * pool.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class NextPageCallable implements Callable {
    public final GalleryDao dao;
    public final RoomSQLiteQuery query;

    public NextPageCallable(GalleryDao galleryDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = galleryDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Long nextPage = null;
        RoomSQLiteQuery query = this.query;
        GalleryDao gallDao = this.dao;
        RoomDatabase db = gallDao.database;
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(db, query, false);
            try {
                if (cursor.moveToFirst()) {
                    if (!cursor.isNull(0)) {
                        nextPage = cursor.getLong(0);
                    }
                }
                // Marked successful before the finally blocks close the cursor and end the
                // transaction. A failure in the query skips this step, and the transaction rolls
                // back.
                db.setTransactionSuccessful();
                return nextPage;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }
    }
}
