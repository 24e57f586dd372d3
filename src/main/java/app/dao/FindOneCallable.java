package app.dao;

import android.database.Cursor;
import app.model.Draft;

import java.util.concurrent.Callable;

public final class FindOneCallable implements Callable<Draft> {
  public final DraftDao_Impl dao;

  public final g2.e_2 query;

  public FindOneCallable(final DraftDao_Impl dao, final g2.a_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Draft call() {
    Draft result;
    final Cursor cursor = e2.b_2.a(dao.database, query, false);
    try {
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
