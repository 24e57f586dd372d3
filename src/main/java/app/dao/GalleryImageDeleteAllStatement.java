/*
 * Supplies the SQL that deletes every GalleryImage row, which SharedSQLiteStatement compiles once
 * and lends out through acquire and release.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleryImageDeleteAllStatement extends SharedSQLiteStatement {
    public GalleryImageDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM GalleryImage";
    }
}
