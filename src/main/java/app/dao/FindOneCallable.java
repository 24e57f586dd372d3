/*
 * Executes the given query on the draft DAO's database and turns the first row, if any, into a
 * Draft via DraftDao_Impl.readDraft; later rows are ignored.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.wellevex.pokamax.data.Draft;

import java.util.concurrent.Callable;

public final class FindOneCallable implements Callable<Draft> {
  public final DraftDao_Impl dao;

  public final SupportSQLiteQuery query;

  public FindOneCallable(final DraftDao_Impl dao, final SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Draft call() {
    Draft result;
    final Cursor cursor = DBUtil.query(dao.__db, query, false);
    try {
      // moveToFirst is false for an empty result, so the caller gets null rather than an
      // exception.
      if (cursor.moveToFirst()) {
        final Draft item = DraftDao_Impl.readDraft(dao, cursor);
        result = item;
      } else {
        result = null;
      }
    } finally {
      cursor.close();
    }
    return result;
  }
}
