/*
 * Runs a raw query on a ProfileDao's database and maps just the first row through
 * ProfileDao.readProfile; later rows are ignored and an empty result gives null.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class OrderDetailsFirstQuery implements Callable {
    public final SupportSQLiteQuery query;
    public final ProfileDao dao;

    public OrderDetailsFirstQuery(ProfileDao dao, SimpleSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.database;
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            // finally closes the cursor on both the found and empty paths, and also when
            // readProfile throws.
            return cursor.moveToFirst() ? ProfileDao.readProfile(this.dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
