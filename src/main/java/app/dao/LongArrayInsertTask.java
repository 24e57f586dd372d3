/*
 * Inserts a list of Font rows through the DAO's insert adapter in one transaction and returns the
 * ids it reports, so the batch commits or rolls back as a whole.
 */
package app.dao;

import app.model.Font;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class LongArrayInsertTask implements Callable<long[]> {
    public final FontDao database;
    public final List<Font> entities;

    public LongArrayInsertTask(FontDao fontDao, List<Font> list) {
        this.database = fontDao;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public long[] call() {
        RoomDatabase roomDatabase = this.database.db;
        roomDatabase.beginTransaction();
        try {
            // The array holds one id per entity in list order; an empty list gives an empty array.
            long[] insertAndReturnIdsArray = this.database.insertAdapter.insertAndReturnIdsArray(this.entities);
            // If any insert throws, this is skipped and endTransaction discards the earlier
            // inserts too.
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnIdsArray;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
