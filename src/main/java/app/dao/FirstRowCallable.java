/*
 * Runs a query against the database of a PostCardPaperDao_Impl and returns the first row mapped by
 * readPaper, or null when the result is empty; any later rows are ignored.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowCallable implements Callable {
    public final PostCardPaperDao_Impl dao;
    public final SupportSQLiteQuery query;

    public FirstRowCallable(PostCardPaperDao_Impl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        PostCardPaperDao_Impl dao = this.dao;
        Cursor cursor = DBUtil.query(dao.db, query, false);
        try {
            return cursor.moveToFirst() ? PostCardPaperDao_Impl.readPaper(dao, cursor) : null;
        } finally {
            // Closing in finally frees the cursor even if mapping the row throws.
            cursor.close();
        }
    }
}
