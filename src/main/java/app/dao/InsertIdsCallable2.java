/*
 * Inserts a list of gallery images in one transaction and returns their row ids as an array.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertIdsCallable2 implements Callable<long[]> {
  public final GalleryImageDao_Impl dao;

  public final List ids;

  public InsertIdsCallable2(final GalleryImageDao_Impl dao, final List ids) {
    this.dao = dao;
    this.ids = ids;
  }

  @Override
  public final long[] call() {
    final RoomDatabase database = dao.__db;
    database.beginTransaction();
    try {
      // The array holds one id per list element in the same order; for an empty list it has length
      // 0.
      final long[] _tmpResult = dao.__galleryImageInsertAdapter.insertAndReturnIdsArray(ids);
      database.setTransactionSuccessful();
      final long[] _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }
}
