/*
 * Runs a supplied query on GalleryImageDao_Impl's database and maps only its first row with
 * readGalleryImage; any further rows are ignored and an empty result returns null.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import java.util.concurrent.Callable;

public final class QueryFirstRecordTask implements Callable {
    public final GalleryImageDao_Impl dao;
    public final SupportSQLiteQuery statement;

    public QueryFirstRecordTask(GalleryImageDao_Impl galleryImageDao2, SupportSQLiteQuery supportSQLiteQuery) {
        this.dao = galleryImageDao2;
        this.statement = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryImageDao_Impl galleryImageDao2 = this.dao;
        Cursor cursor = DBUtil.query(galleryImageDao2.__db, this.statement, false);
        try {
            // moveToFirst returns false for zero rows, which picks the null branch; the cursor is
            // closed either way.
            return cursor.moveToFirst() ? GalleryImageDao_Impl.readGalleryImage(galleryImageDao2, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
