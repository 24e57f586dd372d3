/*
 * Passes one OrderDetails to the OrderDetailsDao's __updateAdapterOrderDetails.handle inside a
 * Room transaction and returns the int it reports as a boxed Integer. If handle throws, the
 * transaction is never marked successful, so endTransaction in the finally block rolls it back.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.OrderDetails;

import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable {
   public final OrderDetailsDao dao;
   public final OrderDetails entity;

   public DeleteCallable(OrderDetailsDao dao, OrderDetails entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      OrderDetailsDao dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();
      try {
         int count = dao.__updateAdapterOrderDetails.handle(entity);
         database.setTransactionSuccessful();
         return count;
      } finally {
         database.endTransaction();
      }
   }
}
