/*
 * Runs a caller-provided query on the gallery image DAO's database and maps every row, in cursor
 * order, to a GalleryImage through readGalleryImage.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import app.model.GalleryItem.GalleryImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImageListCallable implements Callable<List<GalleryImage>> {
  public final GalleryImageDao_Impl dao;

  public final SupportSQLiteQuery query;

  public ImageListCallable(final GalleryImageDao_Impl dao,
      final SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<GalleryImage> call() {
    final Cursor cursor = DBUtil.query(dao.__db, query, false);
    try {
      // The list is presized to the cursor's row count; an empty result returns an empty list, not
      // null.
      final List<GalleryImage> _result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final GalleryImage _item = GalleryImageDao_Impl.readGalleryImage(dao, cursor);
        _result.add(_item);
      }
      final List<GalleryImage> _tmp = _result;
      return _tmp;
    } finally {
      // Runs on both paths, so a row that fails to map still leaves the cursor closed while the
      // exception propagates.
      cursor.close();
    }
  }
}
