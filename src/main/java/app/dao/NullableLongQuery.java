/*
 * Runs a prepared Room query inside a transaction on the gallery image DAO's database and returns
 * the first column of the first row as a Long, or null. Cleanup closes the cursor and releases the
 * query before the transaction ends.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class NullableLongQuery implements Callable {
    public final GalleryImageDao_Impl database;
    public final RoomSQLiteQuery query;

    public NullableLongQuery(GalleryImageDao_Impl galleryImageDao2, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = galleryImageDao2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.database.__db;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
            try {
                // Null comes from two cases: no rows, so moveToFirst is false, or column 0 holding
                // SQL NULL; a single row holding 42 returns 42L. Only column 0 of row 0 is read.
                Long valueOf = query.moveToFirst() && !query.isNull(0) ? Long.valueOf(query.getLong(0)) : null;
                // Marked after the read succeeds; an exception before this makes endTransaction
                // roll back.
                roomDatabase.setTransactionSuccessful();
                return valueOf;
            } finally {
                query.close();
                // The released query goes back to Room and must not run again, so each instance is
                // meant for one call.
                roomSQLiteQuery.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
