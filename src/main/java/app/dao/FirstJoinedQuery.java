/*
 * Runs a raw query on GreetingCardPaperDao_Impl's database and maps only the first row, through
 * readPaper, into the result; any further rows are ignored.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstJoinedQuery implements Callable {
    public final SupportSQLiteQuery query;
    public final GreetingCardPaperDao_Impl dao;

    public FirstJoinedQuery(GreetingCardPaperDao_Impl dao, SimpleSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.database;
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            // moveToFirst is false for an empty cursor, so no match returns null instead of
            // throwing, and the cursor is still closed in finally.
            return cursor.moveToFirst() ? GreetingCardPaperDao_Impl.readPaper(this.dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
