/*
 * Runs a query on the owning DraftDao_Impl's database and returns the first row mapped by
 * readDraft, or null when the cursor is empty. Any later rows are ignored, and the finally block
 * closes the cursor even when mapping throws.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowQuery implements Callable {
    public final DraftDao_Impl owner;
    public final SupportSQLiteQuery query;

    public FirstRowQuery(DraftDao_Impl draftDao, SupportSQLiteQuery supportSQLiteQuery) {
        this.owner = draftDao;
        this.query = supportSQLiteQuery;
    }

    @Override
    public final Object call() {
        Object row = null;
        Cursor cursor = DBUtil.query(this.owner.__db, this.query, false);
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
