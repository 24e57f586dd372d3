package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteAllCallable2 implements Callable<Integer> {
  public final ProfileDao dao;

  public final List entities;

  public DeleteAllCallable2(final ProfileDao dao, final List entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public final Integer call() {
    final a2.r_2 database = dao.database;
    database.b();
    try {
      final int _tmpResult = dao.updateAdapter.g(entities);
      database.l();
      final int _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.i();
    }
  }
}
