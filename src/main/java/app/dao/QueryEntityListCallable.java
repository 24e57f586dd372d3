/*
 * Runs the given query on GalleryDao's database and maps each row with readGallery into a list,
 * keeping the cursor's order.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryEntityListCallable implements Callable {
    public final GalleryDao dao;
    public final SupportSQLiteQuery statement;

    public QueryEntityListCallable(GalleryDao dao, SupportSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        GalleryDao dao = this.dao;
        Cursor cursor = DBUtil.query(dao.database, statement, false);
        ArrayList list;
        try {
            // No rows gives an empty list; the capacity comes from the row count.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(GalleryDao.readGallery(dao, cursor));
            }
        } finally {
            // The finally block releases the cursor even if mapping a row fails.
            cursor.close();
        }
        return list;
    }
}
