/*
 * Holds the reusable statement that deletes Profile rows; the WHERE 1 = 1 filter is always true,
 * so every row matches.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProfileDeleteAllStatement extends SharedSQLiteStatement {
    public ProfileDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Profile WHERE 1 = 1";
    }
}
