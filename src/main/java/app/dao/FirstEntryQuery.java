package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstEntryQuery implements Callable {
    public final FontDao dao;
    public final g2.e_2 query;

    public FirstEntryQuery(FontDao fontDao, g2.a_2 supportSQLiteQuery2) {
        this.dao = fontDao;
        this.query = supportSQLiteQuery2;
    }

    @Override
    public final Object call() {
        FontDao dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.database, query, false);
        try {
            return cursor.moveToFirst() ? FontDao.fromCursor(dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
