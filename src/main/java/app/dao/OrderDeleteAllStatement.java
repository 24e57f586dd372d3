/*
 * Supplies the SQL that clears the Order table, quoting Order in backticks because ORDER is an SQL
 * keyword; SharedSQLiteStatement compiles it once.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrderDeleteAllStatement extends SharedSQLiteStatement {
    public OrderDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Order`";
    }
}
