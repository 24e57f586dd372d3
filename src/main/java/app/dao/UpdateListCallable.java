/*
 * Updates a list of entities through the PostCardPaper DAO's update adapter in one transaction and
 * returns the total rows changed.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateListCallable implements Callable<Integer> {
  public final PostCardPaperDao_Impl dao;

  public final List entities;

  public UpdateListCallable(final PostCardPaperDao_Impl dao, final List entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public final Integer call() {
    final RoomDatabase database = dao.db;
    database.beginTransaction();
    try {
      // handleMultiple sums the per-entity counts, so an empty list returns 0; an exception on any
      // entity rolls back the whole batch.
      final int _tmpResult = dao.updateAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
      final int _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }
}
