/*
 * Runs a prepared query on the profile DAO's database and converts each row, in order, into a
 * profile object through readProfile. It returns all of them as a list, which is empty rather than
 * null when nothing matches. The cursor is closed on both paths.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.DBUtil;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RowListQueryCallable implements Callable {
    public final ProfileDao dao;
    public final SupportSQLiteQuery query;

    public RowListQueryCallable(ProfileDao profileDao, SupportSQLiteQuery query) {
        this.dao = profileDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(ProfileDao.readProfile(this.dao, cursor));
            }
            cursor.close();
            return arrayList;
        } catch (Throwable th) {
            // Closing before rethrowing releases the cursor when mapping any row fails.
            cursor.close();
            throw th;
        }
    }
}
