package app.dao;

import com.wellevex.pokamax.data.FontId;

public abstract class FontDaoBase extends EntityDao {
   public FontDaoBase(String table, a2.r_2 db) {
      super(table, db);
   }

   @Override
   public final Object toKey(Object value) {
      FontId fontId = (FontId) value;
      return String.valueOf(fontId.getId());
   }

   public abstract Object getAll2(tb.c_2 continuation);
}
