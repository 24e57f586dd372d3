/*
 * Executes a supplied query on the recipient DAO's database and converts each row with
 * RecipientDaoImpl.fromCursor. It collects the rows in cursor order into a list.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ListItemsQuery implements Callable {
    public final RecipientDaoImpl dao;
    public final SupportSQLiteQuery query;

    public ListItemsQuery(RecipientDaoImpl recipientDaoImpl, SupportSQLiteQuery supportSQLiteQuery2) {
        this.dao = recipientDaoImpl;
        this.query = supportSQLiteQuery2;
    }

    @Override
    public final Object call() {
        RecipientDaoImpl dao = this.dao;
        Cursor cursor = DBUtil.query(dao.db, query, false);
        ArrayList list;
        try {
            // Presized to the row count; an empty cursor gives an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(RecipientDaoImpl.fromCursor(dao, cursor));
            }
        } finally {
            // The cursor is closed on every path, including when a row's conversion throws.
            cursor.close();
        }
        return list;
    }
}
