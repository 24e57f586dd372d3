/*
 * Holds the SQL that removes every Contact row, as a shared statement Room compiles once and
 * reuses.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContactDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Contact";
    }

    public ContactDeleteAllStatement(RoomDatabase __db) {
        super(__db);
    }
}
