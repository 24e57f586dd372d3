package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteManyCallable implements Callable {
   public final OrderDetailsDao dao;
   public final List items;

   public DeleteManyCallable(OrderDetailsDao dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final Object call() {
      OrderDetailsDao dao = this.dao;
      a2.r_2 database = dao.database;
      database.b();
      try {
         int count = dao.updateAdapter.g((List) items);
         database.l();
         return count;
      } finally {
         database.i();
      }
   }
}
