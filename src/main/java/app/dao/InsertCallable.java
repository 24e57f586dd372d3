/*
 * Inserts one GreetingCardPaper through GreetingCardPaperDao_Impl's insertAdapter, whose statement
 * is INSERT OR IGNORE, inside a Room transaction. The id is returned as a boxed Long only after
 * endTransaction has run; a throw skips setTransactionSuccessful, so the insert rolls back.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.GreetingCardPaper;

import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {
   public final GreetingCardPaperDao_Impl dao;
   public final GreetingCardPaper entity;

   public InsertCallable(GreetingCardPaperDao_Impl dao, GreetingCardPaper entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      GreetingCardPaperDao_Impl dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();
      Long id;
      try {
         id = dao.insertAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
      return id;
   }
}
