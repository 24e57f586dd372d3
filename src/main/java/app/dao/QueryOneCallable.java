/*
 * Runs the given query on ProfileDao's database and maps only the first row with readProfile,
 * returning null when the result is empty.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class QueryOneCallable implements Callable {
    public final ProfileDao dao;
    public final SupportSQLiteQuery statement;

    public QueryOneCallable(ProfileDao dao, SupportSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        ProfileDao dao = this.dao;
        Cursor cursor = DBUtil.query(dao.database, statement, false);
        try {
            return cursor.moveToFirst() ? ProfileDao.readProfile(dao, cursor) : null;
        } finally {
            // The cursor is closed after the return value is computed, and also when readProfile
            // throws.
            cursor.close();
        }
    }
}
