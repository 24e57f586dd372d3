/*
 * Provides the DELETE that clears every RecipientDraft row with a given parentId, compiled once by
 * SharedSQLiteStatement and reused.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecipientDraftDeleteQuery extends SharedSQLiteStatement {
  public RecipientDraftDeleteQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM RecipientDraft WHERE parentId = ?";
    return query;
  }
}
