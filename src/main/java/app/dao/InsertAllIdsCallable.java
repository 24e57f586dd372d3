/*
 * Inserts a whole list through the GalleryDao's insertAdapter inside one Room transaction and
 * returns insertAndReturnIdsArray's long array. If any insert throws, endTransaction rolls back
 * the batch and the exception propagates before ids is returned.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAllIdsCallable implements Callable<long[]> {
   public final GalleryDao dao;
   public final List items;

   public InsertAllIdsCallable(GalleryDao dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final long[] call() {
      GalleryDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();
      long[] ids;
      try {
         ids = dao.insertAdapter.insertAndReturnIdsArray((List) items);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
      return ids;
   }
}
