package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowQuery implements Callable {
    public final DraftDao_Impl owner;
    public final g2.e_2 query;

    public FirstRowQuery(DraftDao_Impl draftDao, g2.a_2 supportSQLiteQuery) {
        this.owner = draftDao;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        Object row = null;
        Cursor cursor = e2.b_2.a(this.owner.database, this.query, false);
        try {
            if (cursor.moveToFirst()) {
                row = DraftDao_Impl.readDraft(this.owner, cursor);
            }
            return row;
        } finally {
            cursor.close();
        }
    }
}
