/*
 * Inserts one gallery image in a transaction and returns the row id that the insert adapter
 * reports for it.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.GalleryItem.GalleryImage;

import java.util.concurrent.Callable;

public final class InsertCallable2 implements Callable<Long> {
  public final GalleryImageDao_Impl dao;

  public final GalleryImage entity;

  public InsertCallable2(final GalleryImageDao_Impl dao, final GalleryImage entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Long call() {
    final RoomDatabase database = dao.__db;
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
      // the row back.
      final long _tmpResult = dao.__galleryImageInsertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      final long _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }
}
