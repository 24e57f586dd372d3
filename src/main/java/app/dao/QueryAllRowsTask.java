package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryAllRowsTask implements Callable {
    public final GalleryImageDao2 dao;
    public final SupportSQLiteQuery statement;

    public QueryAllRowsTask(GalleryImageDao2 galleryImageDao2, SupportSQLiteQuery supportSQLiteQuery) {
        this.dao = galleryImageDao2;
        this.statement = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryImageDao2 galleryImageDao2 = this.dao;
        Cursor cursor = DBUtil.query(galleryImageDao2.__db, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(GalleryImageDao2.readGalleryImage(galleryImageDao2, cursor));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
