package app.dao;

import androidx.room.RoomDatabase;

import app.model.GreetingCardPaper;

import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {
   public final PaperDao dao;
   public final GreetingCardPaper entity;

   public InsertCallable(PaperDao dao, GreetingCardPaper entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      PaperDao dao = this.dao;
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
