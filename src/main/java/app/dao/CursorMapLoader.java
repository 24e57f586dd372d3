package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CursorMapLoader implements Callable {
    public final RecipientDaoImpl dao;
    public final g2.e_2 query;

    public CursorMapLoader(RecipientDaoImpl recipientDaoImpl, g2.a_2 supportSQLiteQuery) {
        this.dao = recipientDaoImpl;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        RecipientDaoImpl recipientDaoImpl = this.dao;
        Cursor query = e2.b_2.a(recipientDaoImpl.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(RecipientDaoImpl.readRecipient(recipientDaoImpl, query));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
