/*
 * Inserts a list of Recipient rows in a single transaction via the DAO's insert adapter and
 * returns the ids it reports, so either every row commits or none does.
 */
package app.dao;

import app.model.Recipient;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class LongArrayInsertTaskB implements Callable<long[]> {
    public final RecipientDaoImpl database;
    public final List<Recipient> entities;

    public LongArrayInsertTaskB(RecipientDaoImpl recipientDaoImpl, List<Recipient> list) {
        this.database = recipientDaoImpl;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public long[] call() {
        RoomDatabase roomDatabase = this.database.db;
        roomDatabase.beginTransaction();
        try {
            // One id per recipient, in the same order as the list; an empty list yields an empty
            // array.
            long[] insertAndReturnIdsArray = this.database.insertAdapter.insertAndReturnIdsArray(this.entities);
            // Skipped when an insert throws, in which case endTransaction rolls back the rows
            // already written.
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnIdsArray;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
