/*
 * Runs a caller-built query on the font DAO's database and maps every row through
 * FontDao.fromCursor. It returns all of them as a list.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ListEntitiesQuery implements Callable {
    public final FontDao dao;
    public final SupportSQLiteQuery query;

    public ListEntitiesQuery(FontDao fontDao, SupportSQLiteQuery supportSQLiteQuery2) {
        this.dao = fontDao;
        this.query = supportSQLiteQuery2;
    }

    @Override
    public final Object call() {
        FontDao dao = this.dao;
        Cursor cursor = DBUtil.query(dao.db, query, false);
        ArrayList list;
        try {
            // Sizing the list to the row count avoids regrowth; with zero rows the loop never runs
            // and an empty list, not null, is returned.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(FontDao.fromCursor(dao, cursor));
            }
        } finally {
            // Closing in finally frees the cursor even when a row fails to map.
            cursor.close();
        }
        return list;
    }
}
