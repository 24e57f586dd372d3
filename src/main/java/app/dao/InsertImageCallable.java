/*
 * Inserts one OrderDetails row through OrderDetailsDao's insert adapter inside a transaction and
 * returns the row id that adapter reports.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.OrderDetails;

import java.util.concurrent.Callable;

public final class InsertImageCallable implements Callable<Long> {
    public final OrderDetailsDao dao;
    public final OrderDetails image;

    public InsertImageCallable(OrderDetailsDao dao, OrderDetails image) {
        this.dao = dao;
        this.image = image;
    }

    @Override
    public final Long call() {
        OrderDetailsDao dao = this.dao;
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        Long rowId;
        try {
            rowId = dao.__insertAdapterOrderDetails.insertAndReturnId(image);
            // Marked successful only after the insert returns, so endTransaction in finally
            // commits it; if the insert throws, it rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }
}
