/*
 * Inserts one gallery through the GalleryDao's insert adapter inside a transaction on the DAO's
 * database, and returns the new row id.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.GalleryItem;

import java.util.concurrent.Callable;

public final class GalleryInsertCallable implements Callable<Long> {
   public final GalleryDao dao;
   public final GalleryItem.Gallery entity;

   public GalleryInsertCallable(GalleryDao dao, GalleryItem.Gallery entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Long call() {
      GalleryDao dao = this.dao;
      RoomDatabase database = dao.database;
      // The finally block ends the transaction on every path. setTransactionSuccessful is reached
      // only when the insert returns, so a throwing insert is rolled back.
      database.beginTransaction();
      try {
         long id = dao.insertAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
         return id;
      } finally {
         database.endTransaction();
      }
   }
}
