package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowCallable implements Callable {
    public final PaperDaoImpl dao;
    public final g2.e_2 query;

    public FirstRowCallable(PaperDaoImpl dao, g2.a_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        PaperDaoImpl dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.db, query, false);
        try {
            return cursor.moveToFirst() ? PaperDaoImpl.readPaper(dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
