/*
 * Supplies paged GalleryImage items to Android Paging: LimitOffsetPagingSource runs the given
 * query one page at a time with LIMIT and OFFSET and invalidates itself when the tables named in
 * strArr change, and convertRows turns each page's cursor into GalleryItem.GalleryImage objects.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.paging.LimitOffsetPagingSource;

import android.database.Cursor;

import app.converters.TypeConverters;
import app.model.GalleryItem;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import java.util.ArrayList;

public final class GalleryImageListLoader extends LimitOffsetPagingSource<GalleryItem.GalleryImage> {
    public final GalleryImageDao_Impl dao;

    public GalleryImageListLoader(GalleryImageDao_Impl dao, RoomSQLiteQuery query, RoomDatabase db, String... strArr) {
        super(query, db, strArr);
        this.dao = dao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is missing, so the query must select all six
        // columns by these names.
        final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
        final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "page");
        final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "nextPage");
        final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "positionInPage");
        final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "galleryId");
        // Sized to the page's row count; the loop starts from the cursor's current position, so it
        // expects the cursor to sit before its first row.
        final ArrayList arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Integer _tmp;
            if (cursor.isNull(columnIndexOrThrow)) {
                _tmp = null;
            } else {
                _tmp = Integer.valueOf(cursor.getInt(columnIndexOrThrow));
            }
            final GalleryImageId _tmp2 = TypeConverters.toGalleryImageId(_tmp);
            String _tmp3;
            if (cursor.isNull(columnIndexOrThrow2)) {
                _tmp3 = null;
            } else {
                _tmp3 = cursor.getString(columnIndexOrThrow2);
            }
            // page and positionInPage are primitive ints read without a NULL check, while nextPage
            // stays a nullable Integer so a stored NULL remains null.
            final int _tmp4 = cursor.getInt(columnIndexOrThrow3);
            Integer _tmp5;
            if (cursor.isNull(columnIndexOrThrow4)) {
                _tmp5 = null;
            } else {
                _tmp5 = Integer.valueOf(cursor.getInt(columnIndexOrThrow4));
            }
            final int _tmp6 = cursor.getInt(columnIndexOrThrow5);
            Integer _tmp7 = null;
            if (!cursor.isNull(columnIndexOrThrow6)) {
                _tmp7 = Integer.valueOf(cursor.getInt(columnIndexOrThrow6));
            }
            // galleryId passes through TypeConverters.toGalleryId even when NULL, so that
            // converter decides the value for an image with no gallery.
            final GalleryId galleryId = TypeConverters.toGalleryId(_tmp7);
            arrayList.add(new GalleryItem.GalleryImage(_tmp2, _tmp3, _tmp4, _tmp5, _tmp6, galleryId));
        }
        return arrayList;
    }
}
