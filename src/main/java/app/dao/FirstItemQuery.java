/*
 * Runs a supplied query on the recipient DAO's database and converts only the first row with
 * RecipientDaoImpl.fromCursor. It returns null when the query matches nothing.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstItemQuery implements Callable {
    public final RecipientDaoImpl dao;
    public final SupportSQLiteQuery query;

    public FirstItemQuery(RecipientDaoImpl recipientDaoImpl, SupportSQLiteQuery supportSQLiteQuery2) {
        this.dao = recipientDaoImpl;
        this.query = supportSQLiteQuery2;
    }

    @Override
    public final Object call() {
        RecipientDaoImpl dao = this.dao;
        Cursor cursor = DBUtil.query(dao.db, query, false);
        try {
            return cursor.moveToFirst() ? RecipientDaoImpl.fromCursor(dao, cursor) : null;
        } finally {
            // Closing in finally keeps the cursor from leaking when conversion throws.
            cursor.close();
        }
    }
}
