package app.dao;

import androidx.room.RoomDatabase;

import com.wellevex.pokamax.data.ContactId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ContactDaoBase extends EntityDao {
   public ContactDaoBase(String table, RoomDatabase db) {
      super(table, db);
   }

   @Override
   public final Object toKey(Object value) {
      ContactId id = (ContactId) value;
      return String.valueOf(id.getId());
   }

   public abstract Object getAll(Continuation<? super Unit> continuation);

   public abstract Object getById(ContactId id, Continuation continuation);
}
