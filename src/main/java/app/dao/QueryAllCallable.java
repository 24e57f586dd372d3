/*
 * Runs a supplied query on the order details DAO's database and collects every row into a list of
 * OrderDetails read by OrderDetailsDao.readOrderDetails.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import app.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryAllCallable implements Callable<List<OrderDetails>> {
  public final OrderDetailsDao dao;

  public final SupportSQLiteQuery query;

  public QueryAllCallable(final OrderDetailsDao dao, final SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<OrderDetails> call() {
    List<OrderDetails> result;
    List list;
    final Cursor cursor = DBUtil.query(dao.__db, query, false);

    try {
      list = (List)(new ArrayList(cursor.getCount()));

      // The loop adds one item per moveToNext and leaves once the cursor is exhausted, so the
      // result keeps cursor order and is empty, not null, for no rows.
      while(true) {
        if (cursor.moveToNext()) {
          OrderDetails item = OrderDetailsDao.readOrderDetails(dao, cursor);
          list.add(item);
          continue;
        }

        result = (List)list;
        break;
      }
    } finally {
      // Closing happens in finally, so the cursor is released even if reading a row throws.
      cursor.close();
    }

    return result;
  }
}
