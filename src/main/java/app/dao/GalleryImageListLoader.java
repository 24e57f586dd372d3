package app.dao;

import android.database.Cursor;

import app.converters.TypeConverters;
import app.model.GalleryItem;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import java.util.ArrayList;

public final class GalleryImageListLoader extends c2.d_2<GalleryItem.GalleryImage> {
    public final GalleryImageDao2 dao;

    public GalleryImageListLoader(GalleryImageDao2 dao, a2.v_2 query, a2.r_2 db, String... strArr) {
        super(query, db, strArr);
        this.dao = dao;
    }

    @Override
    public final ArrayList f(Cursor cursor) {
        final int columnIndexOrThrow = e2.a_2.b(cursor, "id");
        final int columnIndexOrThrow2 = e2.a_2.b(cursor, "thumbUrl");
        final int columnIndexOrThrow3 = e2.a_2.b(cursor, "page");
        final int columnIndexOrThrow4 = e2.a_2.b(cursor, "nextPage");
        final int columnIndexOrThrow5 = e2.a_2.b(cursor, "positionInPage");
        final int columnIndexOrThrow6 = e2.a_2.b(cursor, "galleryId");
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
            final GalleryId galleryId = TypeConverters.toGalleryId(_tmp7);
            arrayList.add(new GalleryItem.GalleryImage(_tmp2, _tmp3, _tmp4, _tmp5, _tmp6, galleryId));
        }
        return arrayList;
    }
}
