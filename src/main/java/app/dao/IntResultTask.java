/*
 * Deletes one Font through the DAO's delete adapter inside a transaction and returns the number of
 * deleted rows as an Integer.
 */
package app.dao;

import app.model.Font;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class IntResultTask implements Callable {
    public final FontDao database;
    public final Font entity;

    public IntResultTask(FontDao fontDao, Font font) {
        this.database = fontDao;
        this.entity = font;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.database.db;
        roomDatabase.beginTransaction();
        try {
            // The count is 0 when no stored row matches the entity.
            Integer valueOf = Integer.valueOf(this.database.deleteAdapter.handle(this.entity));
            // Set only after the delete returns, so an exception makes endTransaction roll back
            // instead of commit.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
