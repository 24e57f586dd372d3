/*
 * Executes a supplied query on the draft DAO's database and returns every row mapped to a Draft
 * with DraftDao_Impl.readDraft, in cursor order.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.wellevex.pokamax.data.Draft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryAllFrontImagesCallable implements Callable<List<Draft>> {
  public final DraftDao_Impl dao;

  public final SupportSQLiteQuery query;

  public QueryAllFrontImagesCallable(final DraftDao_Impl dao,
      final SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<Draft> call() {
    final Cursor cursor = DBUtil.query(dao.__db, query, false);
    try {
      // Capacity comes from getCount; with no rows the loop never runs and an empty list is
      // returned.
      final List<Draft> _result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Draft _item = DraftDao_Impl.readDraft(dao, cursor);
        _result.add(_item);
      }
      final List<Draft> _tmp = _result;
      return _tmp;
    } finally {
      // Sits in finally, so the cursor is closed on both the normal and the exception path.
      cursor.close();
    }
  }
}
