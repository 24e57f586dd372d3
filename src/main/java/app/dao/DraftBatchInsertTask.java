/*
 * Inserts a list of entities through OrderDao_Impl's __orderInsertAdapter inside one transaction
 * and returns one row id per item in list order; a failure on any item rolls back all of them.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class DraftBatchInsertTask implements Callable<long[]> {
    public final OrderDao_Impl dao;
    public final List items;

    public DraftBatchInsertTask(OrderDao_Impl orderDao2, List list) {
        this.dao = orderDao2;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        OrderDao_Impl orderDao2 = this.dao;
        RoomDatabase roomDatabase = orderDao2.__db;
        roomDatabase.beginTransaction();
        try {
            // The array length equals the list size; an empty list commits an empty transaction
            // and returns an empty array.
            long[] ids = orderDao2.__orderInsertAdapter.insertAndReturnIdsArray(this.items);
            roomDatabase.setTransactionSuccessful();
            return ids;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
