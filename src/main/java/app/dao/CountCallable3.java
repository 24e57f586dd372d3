/*
 * Sends a list of order entities through the order DAO's update adapter inside one transaction. It
 * returns the count handleMultiple produces.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountCallable3 implements Callable {
    public final OrderDao_Impl dao;
    public final List ids;

    public CountCallable3(OrderDao_Impl orderDao2, List list) {
        this.dao = orderDao2;
        this.ids = list;
    }

    @Override
    public final Object call() {
        OrderDao_Impl dao = this.dao;
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            int count = dao.__orderUpdateAdapter.handleMultiple((List) ids);
            // Marking success here is what lets endTransaction commit; a thrown update skips it
            // and the batch is rolled back.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
