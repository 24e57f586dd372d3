package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class OrderDetailsFirstQuery implements Callable {
    public final SupportSQLiteQuery query;
    public final ProfileDao_Impl dao;

    public OrderDetailsFirstQuery(ProfileDao_Impl dao, SimpleSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.__db;
        Cursor cursor = DBUtil.a(roomDatabase, this.query, false);
        try {
            return cursor.moveToFirst() ? ProfileDao_Impl.readProfile(this.dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
