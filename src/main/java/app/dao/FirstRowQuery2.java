package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstRowQuery2 implements Callable {
    public final SupportSQLiteQuery query;
    public final GalleryDao_Impl dao;

    public FirstRowQuery2(GalleryDao_Impl dao, SimpleSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.__db;
        Cursor cursor = DBUtil.a(roomDatabase, this.query, false);
        try {
            return cursor.moveToFirst() ? GalleryDao_Impl.readGallery(this.dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
