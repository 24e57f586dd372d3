/*
 * Holds the SQL that deletes the Contact row whose id matches the single bound parameter, reused
 * as a shared statement.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContactDeleteByIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Contact WHERE id = ?";
    }

    public ContactDeleteByIdStatement(RoomDatabase __db) {
        super(__db);
    }
}
