package app.dao;

import android.database.Cursor;
import app.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryAllCallable implements Callable<List<OrderDetails>> {
  public final OrderDetailsDao dao;

  public final g2.e_2 query;

  public QueryAllCallable(final OrderDetailsDao dao, final g2.a_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<OrderDetails> call() {
    List<OrderDetails> result;
    List list;
    final Cursor cursor = e2.b_2.a(dao.db, query, false);

    try {
      list = (List)(new ArrayList(cursor.getCount()));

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
      cursor.close();
    }

    return result;
  }
}
