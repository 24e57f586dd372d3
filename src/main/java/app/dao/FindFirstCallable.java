package app.dao;

import android.database.Cursor;
import app.model.OrderDetails;

import java.util.concurrent.Callable;

public final class FindFirstCallable implements Callable<OrderDetails> {
  public final OrderDetailsDao dao;

  public final g2.e_2 query;

  public FindFirstCallable(final OrderDetailsDao dao, final g2.a_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final OrderDetails call() {
    OrderDetails result;
    final Cursor cursor = e2.b_2.a(dao.db, query, false);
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
