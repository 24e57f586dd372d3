/*
 * Inserts a list of OrderDetails in one Room transaction and returns their generated row ids as a
 * long array, one per item in list order. If any insert throws, the whole batch is rolled back
 * because the transaction is never marked successful.
 */
package app.dao;

import androidx.room.RoomDatabase;


import java.util.List;
import java.util.concurrent.Callable;

public final class LongArrayInsertCallable implements Callable<long[]> {
    public final OrderDetailsDao dao;
    public final List items;

    public LongArrayInsertCallable(OrderDetailsDao orderDetailsDao, List items) {
        this.dao = orderDetailsDao;
        this.items = items;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        OrderDetailsDao orderDetailsDao = this.dao;
        RoomDatabase roomDatabase = orderDetailsDao.__db;
        roomDatabase.beginTransaction();
        try {
            long[] ids = orderDetailsDao.__insertAdapterOrderDetails.insertAndReturnIdsArray(this.items);
            roomDatabase.setTransactionSuccessful();
            return ids;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
