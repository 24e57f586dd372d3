/*
 * Deletes one gallery image inside a database transaction and returns how many rows the delete
 * changed, reading the database and the deletion adapter from the DAO it is built with.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.GalleryItem.GalleryImage;

import java.util.concurrent.Callable;

public final class CountCallable4 implements Callable<Integer> {
  public final GalleryImageDao_Impl dao;

  public final GalleryImage entity;

  public CountCallable4(final GalleryImageDao_Impl dao, final GalleryImage entity) {
    this.dao = dao;
    this.entity = entity;
  }

  /**
   * If handle throws, setTransactionSuccessful is skipped, so endTransaction in the finally block
   * rolls the deletion back.
   */
  @Override
  public final Integer call() {
    final RoomDatabase database = dao.__db;
    database.beginTransaction();
    try {
      final int _tmpResult = dao.__galleryImageDeletionAdapter.handle(entity);
      database.setTransactionSuccessful();
      final int _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }
}
