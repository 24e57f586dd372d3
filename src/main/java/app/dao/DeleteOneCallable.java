/*
 * Passes one Profile to the ProfileDao's deleteAdapter.handle inside a Room transaction and
 * returns the int it reports as a boxed Integer. If handle throws, the transaction is not marked
 * successful, so endTransaction in the finally block undoes the change.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Profile;

import java.util.concurrent.Callable;

public final class DeleteOneCallable implements Callable {
   public final ProfileDao dao;
   public final Profile entity;

   public DeleteOneCallable(ProfileDao dao, Profile entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      ProfileDao dao = this.dao;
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
