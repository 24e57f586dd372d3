/*
 * Runs one Order through OrderDao_Impl's __orderDeletionAdapter inside its own transaction and
 * returns, as an Integer, how many rows the statement changed, 0 when none matched.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Order;
import java.util.concurrent.Callable;

public final class DraftRowDeleteTask implements Callable {
    public final OrderDao_Impl dao;
    public final Order entity;

    public DraftRowDeleteTask(OrderDao_Impl orderDao2, Order order) {
        this.dao = orderDao2;
        this.entity = order;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        OrderDao_Impl orderDao2 = this.dao;
        RoomDatabase roomDatabase = orderDao2.__db;
        roomDatabase.beginTransaction();
        try {
            // A thrown error skips the success mark, so the finally block rolls the transaction
            // back.
            int count = orderDao2.__orderDeletionAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
