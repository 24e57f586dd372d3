/*
 * Runs a prepared query against the gallery DAO's database and turns only the first row into a
 * gallery object through readGallery. It returns null when no row comes back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.DBUtil;


import java.util.concurrent.Callable;

public final class FirstRowQueryCallable implements Callable {
    public final GalleryDao dao;
    public final SupportSQLiteQuery query;

    public FirstRowQueryCallable(GalleryDao galleryDao, SupportSQLiteQuery query) {
        this.dao = galleryDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            return cursor.moveToFirst() ? GalleryDao.readGallery(this.dao, cursor) : null;
        } finally {
            // Closing in finally releases the cursor whether mapping succeeds or throws.
            cursor.close();
        }
    }
}
