/*
 * Runs a SimpleSQLiteQuery against the paper DAO's database without a transaction and turns only
 * the first row into a result via PostCardPaperDao_Impl.readPaper, or returns null when there are
 * no rows.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class MappedFirstRowQueryB implements Callable {
    public final PostCardPaperDao_Impl dao;
    public final SupportSQLiteQuery query;

    public MappedFirstRowQueryB(PostCardPaperDao_Impl paperDaoImpl, SimpleSQLiteQuery supportSQLiteQuery) {
        this.dao = paperDaoImpl;
        this.query = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PostCardPaperDao_Impl paperDaoImpl = this.dao;
        Cursor query = DBUtil.query(paperDaoImpl.db, this.query, false);
        try {
            // An empty result makes moveToFirst false and yields null; any further rows are
            // ignored.
            return query.moveToFirst() ? PostCardPaperDao_Impl.readPaper(paperDaoImpl, query) : null;
        } finally {
            // The cursor is closed even when readPaper fails.
            query.close();
        }
    }
}
