/*
 * Runs a caller-supplied query on the order details DAO's database and maps only the first result
 * row to an OrderDetails, returning null when no row comes back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import app.model.OrderDetails;

import java.util.concurrent.Callable;

public final class FindFirstCallable implements Callable<OrderDetails> {
  public final OrderDetailsDao dao;

  public final SupportSQLiteQuery query;

  public FindFirstCallable(final OrderDetailsDao dao, final SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final OrderDetails call() {
    OrderDetails result;
    final Cursor cursor = DBUtil.query(dao.__db, query, false);
    // The cursor is closed in finally, whether reading the row succeeds or throws.
    try {
      if (cursor.moveToFirst()) {
        final OrderDetails item = OrderDetailsDao.readOrderDetails(dao, cursor);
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
