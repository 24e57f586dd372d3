package com.wellevex.pokamax.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database's one auto-migration, from version 1 to 2. The tree holds no schema of version 1,
 * so the statements Room generated for it are not known: the schema of version 2 is taken as is.
 */
public final class AutoMigrationImpl extends Migration {
    /**
     * Room runs this only when opening a database at version 1 with a build whose version is 2.
     */
    public AutoMigrationImpl() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
