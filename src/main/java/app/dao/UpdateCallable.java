/*
 * Updates one Order through the order DAO's update adapter in a transaction and returns the
 * affected row count.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Order;

import java.util.concurrent.Callable;

public final class UpdateCallable implements Callable<Integer> {
  public final OrderDao_Impl dao;

  public final Order entity;

  public UpdateCallable(final OrderDao_Impl dao, final Order entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Integer call() {
    final RoomDatabase database = dao.__db;
    database.beginTransaction();
    try {
      // handle returns 0 when no row matches; if it throws, endTransaction rolls back because the
      // success mark was never set.
      final int _tmpResult = dao.__orderUpdateAdapter.handle(entity);
      database.setTransactionSuccessful();
      final int _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }
}
