/*
 * Executes a supplied query on the font DAO's database and turns the first row, if any, into an
 * entity with FontDao.fromCursor. An empty result gives null.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstEntryQuery implements Callable {
    public final FontDao dao;
    public final SupportSQLiteQuery query;

    public FirstEntryQuery(FontDao fontDao, SupportSQLiteQuery supportSQLiteQuery2) {
        this.dao = fontDao;
        this.query = supportSQLiteQuery2;
    }

    @Override
    public final Object call() {
        FontDao dao = this.dao;
        Cursor cursor = DBUtil.query(dao.db, query, false);
        try {
            return cursor.moveToFirst() ? FontDao.fromCursor(dao, cursor) : null;
        } finally {
            // The cursor is closed on every path, including when fromCursor throws.
            cursor.close();
        }
    }
}
