/*
 * Applies RecipientDaoImpl's updateAdapter to every entity in the list within one transaction and
 * returns the total changed-row count as an Integer; an empty list changes nothing and yields 0.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class BatchDraftDeleteTask implements Callable {
    public final RecipientDaoImpl dao;
    public final List items;

    public BatchDraftDeleteTask(RecipientDaoImpl recipientDaoImpl, List list) {
        this.dao = recipientDaoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RecipientDaoImpl recipientDaoImpl = this.dao;
        RoomDatabase roomDatabase = recipientDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            int count = recipientDaoImpl.updateAdapter.handleMultiple(this.items);
            // Marked only after every item has gone through, so endTransaction commits; an
            // exception skips this line and the whole batch rolls back.
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
