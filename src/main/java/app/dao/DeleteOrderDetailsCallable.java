/*
 * Deletes one OrderDetails row through the DAO's deletion adapter inside a Room transaction and
 * returns the affected row count boxed as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;


import app.model.OrderDetails;

import java.util.concurrent.Callable;

public final class DeleteOrderDetailsCallable implements Callable {
    public final OrderDetailsDao dao;
    public final OrderDetails item;

    public DeleteOrderDetailsCallable(OrderDetailsDao orderDetailsDao, OrderDetails orderDetails) {
        this.dao = orderDetailsDao;
        this.item = orderDetails;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        OrderDetailsDao orderDetailsDao = this.dao;
        RoomDatabase roomDatabase = orderDetailsDao.__db;
        roomDatabase.beginTransaction();
        try {
            int count = orderDetailsDao.__deleteAdapterOrderDetails.handle(this.item);
            // The transaction is marked successful only after the delete returns. An exception
            // skips this line, and endTransaction in the finally block then discards the change.
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
