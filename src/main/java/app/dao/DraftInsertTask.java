/*
 * Inserts a single Order through OrderDao_Impl's __orderInsertAdapter in its own transaction and
 * returns the row id as a Long for the coroutine that awaits this Callable.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Order;
import java.util.concurrent.Callable;

public final class DraftInsertTask implements Callable {
    public final OrderDao_Impl dao;
    public final Order entity;

    public DraftInsertTask(OrderDao_Impl orderDao2, Order order) {
        this.dao = orderDao2;
        this.entity = order;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        OrderDao_Impl orderDao2 = this.dao;
        RoomDatabase roomDatabase = orderDao2.__db;
        roomDatabase.beginTransaction();
        try {
            // Success is marked only after the insert returns, so an exception here leaves nothing
            // written.
            Long id = orderDao2.__orderInsertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
