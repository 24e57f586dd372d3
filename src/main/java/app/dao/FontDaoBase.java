package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

import com.wellevex.pokamax.data.FontId;

public abstract class FontDaoBase extends EntityDao {
   public FontDaoBase(String table, RoomDatabase db) {
      super(table, db);
   }

   @Override
   public final Object toKey(Object value) {
      FontId fontId = (FontId) value;
      return String.valueOf(fontId.getId());
   }

   public abstract Object getAll2(Continuation continuation);
}
