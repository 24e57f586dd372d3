package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.DBUtil;


import java.util.concurrent.Callable;

public final class FirstPaperQueryCallable implements Callable {
    public final PaperDao dao;
    public final SupportSQLiteQuery query;

    public FirstPaperQueryCallable(PaperDao paperDao, SupportSQLiteQuery query) {
        this.dao = paperDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            return cursor.moveToFirst() ? PaperDao.readPaper(this.dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
