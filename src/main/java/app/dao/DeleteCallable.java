package app.dao;

import app.model.OrderDetails;

import java.util.concurrent.Callable;

public final class DeleteCallable implements Callable {
   public final OrderDetailsDao dao;
   public final OrderDetails entity;

   public DeleteCallable(OrderDetailsDao dao, OrderDetails entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      OrderDetailsDao dao = this.dao;
      a2.r_2 database = dao.database;
      database.b();
      try {
         int count = dao.updateAdapter.f(entity);
         database.l();
         return count;
      } finally {
         database.i();
      }
   }
}
