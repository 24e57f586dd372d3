package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class QueryOneCallable implements Callable {
    public final ProfileDao dao;
    public final g2.e_2 statement;

    public QueryOneCallable(ProfileDao dao, g2.a_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        ProfileDao dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.database, statement, false);
        try {
            return cursor.moveToFirst() ? ProfileDao.readProfile(dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
