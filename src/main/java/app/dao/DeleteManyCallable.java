/*
 * Runs a whole list through the OrderDetailsDao's __updateAdapterOrderDetails.handleMultiple
 * inside one Room transaction and returns the summed count as an Integer. A failure on any element
 * skips setTransactionSuccessful, so endTransaction rolls back the rows already handled.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteManyCallable implements Callable {
   public final OrderDetailsDao dao;
   public final List items;

   public DeleteManyCallable(OrderDetailsDao dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final Object call() {
      OrderDetailsDao dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();
      try {
         int count = dao.__updateAdapterOrderDetails.handleMultiple((List) items);
         database.setTransactionSuccessful();
         return count;
      } finally {
         database.endTransaction();
      }
   }
}
