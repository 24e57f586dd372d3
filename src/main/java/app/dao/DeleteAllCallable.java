/*
 * Runs the list through the DraftDao_Impl's __updateAdapterOfDraft.handleMultiple inside one Room
 * transaction and returns the reported int count boxed as an Integer. If the adapter throws,
 * setTransactionSuccessful is skipped, so endTransaction rolls back every row of the batch.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteAllCallable implements Callable {
   public final DraftDao_Impl dao;
   public final List items;

   public DeleteAllCallable(DraftDao_Impl dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final Object call() {
      DraftDao_Impl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();
      try {
         int count = dao.__updateAdapterOfDraft.handleMultiple((List) items);
         database.setTransactionSuccessful();
         return count;
      } finally {
         database.endTransaction();
      }
   }
}
