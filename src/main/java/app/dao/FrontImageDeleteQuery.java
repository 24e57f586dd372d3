/*
 * Supplies the one-parameter DELETE that clears all FrontImage rows of a parent draft;
 * SharedSQLiteStatement compiles it once and reuses it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FrontImageDeleteQuery extends SharedSQLiteStatement {
  public FrontImageDeleteQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM FrontImage WHERE parentId = ?";
    return query;
  }
}
