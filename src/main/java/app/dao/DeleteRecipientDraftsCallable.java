/*
 * Removes all RecipientDraft rows belonging to one draft id through the DAO's shared DELETE
 * statement, wrapped in a transaction, and completes with Unit.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.converters.TypeConverters;
import com.wellevex.pokamax.data.DraftId;

import java.util.concurrent.Callable;

public final class DeleteRecipientDraftsCallable implements Callable<Unit> {
  public final RecipientDraftDao dao;

  public final DraftId draftId;

  public DeleteRecipientDraftsCallable(final RecipientDraftDao dao,
      final DraftId draftId) {
    this.dao = dao;
    this.draftId = draftId;
  }

  @Override
  public final Unit call() {
    final SharedSQLiteStatement _stmt = dao.deleteQuery;
    final RoomDatabase database = dao.database;
    // The statement is borrowed from the shared SharedSQLiteStatement and handed back in the outer
    // finally, so later calls can reuse the compiled SQL.
    final SupportSQLiteStatement _stmt_1 = _stmt.acquire();
    dao.converter.getClass();
    final Integer _tmp = TypeConverters.toInt(draftId);
    // A null from toInt binds SQL NULL; since parentId = NULL is never true in SQL, the delete
    // then removes nothing.
    if (_tmp == null) {
      _stmt_1.bindNull(1);
    } else {
      _stmt_1.bindLong(1, _tmp);
    }
    try {
      database.beginTransaction();
      try {
        _stmt_1.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    } finally {
      _stmt.release(_stmt_1);
    }
  }
}
