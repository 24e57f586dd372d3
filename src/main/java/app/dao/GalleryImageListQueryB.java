/*
 * Executes a prepared Room query within a transaction and builds one GalleryItem.GalleryImage per
 * row, returned as a list in cursor order. The DAO provides the database and the converters that
 * turn raw integer ids into image and gallery id types. Cleanup runs in nested finally blocks:
 * cursor close and query release first, then endTransaction.
 */
package app.dao;

import android.database.Cursor;

import app.converters.TypeConverters;
import app.model.GalleryItem;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GalleryImageListQueryB implements Callable {
    public final GalleryImageDao_Impl database;
    public final RoomSQLiteQuery query;

    public GalleryImageListQueryB(GalleryImageDao_Impl galleryImageDao2, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = galleryImageDao2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.database.__db;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        TypeConverters typeConverters = this.database.__typeConverters;
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
            try {
                // Indexes are resolved by name once; getColumnIndexOrThrow throws when a column is
                // absent, so the query's result must include id, thumbUrl, page, nextPage,
                // positionInPage and galleryId.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "thumbUrl");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "page");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "nextPage");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "positionInPage");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "galleryId");
                // Initial capacity equals the row count; with zero rows the loop never runs and an
                // empty list is returned.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Nullable columns are checked with isNull so SQL NULL reaches the constructor
                    // or converter as null; page and positionInPage go straight through getInt.
                    arrayList.add(new GalleryItem.GalleryImage(
                            typeConverters.toGalleryImageId(query.isNull(columnIndex) ? null :
                                    Integer.valueOf(query.getInt(columnIndex))),
                            query.isNull(columnIndex2) ? null :
                                    query.getString(columnIndex2), query.getInt(columnIndex3),
                            query.isNull(columnIndex4) ? null :
                                    Integer.valueOf(query.getInt(columnIndex4)),
                            query.getInt(columnIndex5),
                            typeConverters.toGalleryId(query.isNull(columnIndex6) ? null :
                                    Integer.valueOf(query.getInt(columnIndex6)))));
                }
                // Marking success after the loop means a failed conversion leaves the transaction
                // unmarked, so it is rolled back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                // After release the query belongs to Room again and must not be reused, so call
                // should run only once per instance.
                roomSQLiteQuery.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
