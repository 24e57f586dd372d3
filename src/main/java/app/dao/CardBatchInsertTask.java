/*
 * Inserts a list of entities through ContactDaoImpl's insertAdapter inside a single transaction
 * and returns the row ids in the order of the input list; if any insert throws, none of the rows
 * stay written.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CardBatchInsertTask implements Callable<long[]> {
    public final ContactDaoImpl dao;
    public final List items;

    public CardBatchInsertTask(ContactDaoImpl contactDaoImpl, List list) {
        this.dao = contactDaoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        ContactDaoImpl contactDaoImpl = this.dao;
        RoomDatabase roomDatabase = contactDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // The array has one slot per list item, so an empty list gives an empty array.
            long[] ids = contactDaoImpl.insertAdapter.insertAndReturnIdsArray(this.items);
            roomDatabase.setTransactionSuccessful();
            return ids;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
