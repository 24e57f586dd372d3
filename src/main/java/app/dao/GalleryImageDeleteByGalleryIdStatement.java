/*
 * Supplies the SQL that deletes one gallery's GalleryImage rows; its single placeholder,
 * galleryId, is position 1, and SharedSQLiteStatement compiles it once for reuse.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleryImageDeleteByGalleryIdStatement extends SharedSQLiteStatement {
    public GalleryImageDeleteByGalleryIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM GalleryImage WHERE galleryId = ?";
    }
}
