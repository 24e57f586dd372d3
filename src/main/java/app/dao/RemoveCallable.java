/*
 * Applies the PostCardPaper DAO's update adapter to one entity inside a transaction and returns
 * the number of rows it changed.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.PostCardPaper;

import java.util.concurrent.Callable;

public final class RemoveCallable implements Callable<Integer> {
  public final PostCardPaperDao_Impl dao;

  public final PostCardPaper entity;

  public RemoveCallable(final PostCardPaperDao_Impl dao, final PostCardPaper entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Integer call() {
    final RoomDatabase database = dao.db;
    database.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction rolls back; a result
      // of 0 means no row matched.
      final int _tmpResult = dao.updateAdapter.handle(entity);
      database.setTransactionSuccessful();
      final int _tmp = _tmpResult;
      return _tmp;
    } finally {
      database.endTransaction();
    }
  }
}
