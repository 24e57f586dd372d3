/*
 * Passes one GalleryItem.Gallery to the GalleryDao's deleteAdapter.handle inside a Room
 * transaction and returns the int it reports as a boxed Integer. If handle throws,
 * setTransactionSuccessful is skipped, so endTransaction in the finally block rolls the change
 * back.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.GalleryItem;

import java.util.concurrent.Callable;

public final class DeleteChildCallable implements Callable {
   public final GalleryDao dao;
   public final GalleryItem.Gallery entity;

   public DeleteChildCallable(GalleryDao dao, GalleryItem.Gallery entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      GalleryDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         int count = dao.deleteAdapter.handle(entity);
         database.setTransactionSuccessful();
         return count;
      } finally {
         database.endTransaction();
      }
   }
}
