/*
 * Runs a prepared query against the paper DAO's database and maps only the first row to a paper
 * object through readPaper. It returns null when the result is empty, and the cursor is closed in
 * every case.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.DBUtil;


import java.util.concurrent.Callable;

public final class FirstPaperQueryCallable implements Callable {
    public final GreetingCardPaperDao_Impl dao;
    public final SupportSQLiteQuery query;

    public FirstPaperQueryCallable(GreetingCardPaperDao_Impl paperDao, SupportSQLiteQuery query) {
        this.dao = paperDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Any rows after the first are ignored.
            return cursor.moveToFirst() ? GreetingCardPaperDao_Impl.readPaper(this.dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
