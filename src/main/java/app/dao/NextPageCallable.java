package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class NextPageCallable implements Callable {
    public final GalleryDao dao;
    public final a2.v_2 query;

    public NextPageCallable(GalleryDao galleryDao, a2.v_2 roomSQLiteQuery) {
        this.dao = galleryDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Long nextPage = null;
        a2.v_2 query = this.query;
        GalleryDao gallDao = this.dao;
        a2.r_2 db = gallDao.database;
        db.b();
        try {
            Cursor cursor = e2.b_2.a(db, query, false);
            try {
                if (cursor.moveToFirst()) {
                    if (!cursor.isNull(0)) {
                        nextPage = cursor.getLong(0);
                    }
                }
                db.l();
                return nextPage;
            } finally {
                cursor.close();
                query.g();
            }
        } finally {
            db.i();
        }
    }
}
