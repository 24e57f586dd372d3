/*
 * Holds the reusable statement that deletes every row of the Gallery table; SharedSQLiteStatement
 * lets calls share it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleryDeleteAllStatement extends SharedSQLiteStatement {
    public GalleryDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Gallery";
    }
}
