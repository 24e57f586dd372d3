package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstItemQuery implements Callable {
    public final RecipientDaoImpl dao;
    public final g2.e_2 query;

    public FirstItemQuery(RecipientDaoImpl recipientDaoImpl, g2.a_2 supportSQLiteQuery2) {
        this.dao = recipientDaoImpl;
        this.query = supportSQLiteQuery2;
    }

    @Override
    public final Object call() {
        RecipientDaoImpl dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.database, query, false);
        try {
            return cursor.moveToFirst() ? RecipientDaoImpl.fromCursor(dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
