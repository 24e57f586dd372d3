/*
 * Inserts a whole list through the ProfileDao's insertAdapter inside one Room transaction and
 * returns insertAndReturnIdsArray's long array. A throw on any element skips
 * setTransactionSuccessful, so endTransaction rolls back the batch and no array is returned.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertIdsCallable implements Callable<long[]> {
   public final ProfileDao dao;
   public final List items;

   public InsertIdsCallable(ProfileDao dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final long[] call() {
      ProfileDao dao = this.dao;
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
