/*
 * Runs a caller-supplied query on the recipient DAO's database and maps each row to an entity
 * through RecipientDaoImpl.fromCursor. It returns them as an ArrayList in cursor order, with no
 * transaction around the read.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CursorMapLoader implements Callable {
    public final RecipientDaoImpl dao;
    public final SupportSQLiteQuery query;

    public CursorMapLoader(RecipientDaoImpl recipientDaoImpl, SupportSQLiteQuery supportSQLiteQuery) {
        this.dao = recipientDaoImpl;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        RecipientDaoImpl recipientDaoImpl = this.dao;
        Cursor query = DBUtil.query(recipientDaoImpl.db, this.query, false);
        try {
            // The list is presized to the row count. A query that matches nothing yields an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(RecipientDaoImpl.fromCursor(recipientDaoImpl, query));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when mapping a row throws partway through.
            query.close();
        }
    }
}
