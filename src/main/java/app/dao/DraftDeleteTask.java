/*
 * Runs one Recipient through RecipientDaoImpl's updateAdapter inside its own transaction and
 * returns, boxed as an Integer, the count of rows the statement changed, which is 0 when no row
 * matched.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Recipient;
import java.util.concurrent.Callable;

public final class DraftDeleteTask implements Callable {
    public final RecipientDaoImpl dao;
    public final Recipient entity;

    public DraftDeleteTask(RecipientDaoImpl recipientDaoImpl, Recipient recipient) {
        this.dao = recipientDaoImpl;
        this.entity = recipient;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RecipientDaoImpl recipientDaoImpl = this.dao;
        RoomDatabase roomDatabase = recipientDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // change back.
            int count = recipientDaoImpl.updateAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
