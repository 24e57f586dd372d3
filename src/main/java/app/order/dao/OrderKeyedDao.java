/*
 * Base DAO for FullOrder rows keyed by OrderId: keyOf unwraps an OrderId to its integer id, and
 * the constructor hands the table name and database to BaseDao.
 */
package app.order.dao;

import androidx.room.RoomDatabase;

import app.model2.FullOrder;

import com.wellevex.pokamax.data.OrderId;

public abstract class OrderKeyedDao extends BaseDao<FullOrder, OrderId> {
    @Override 
    public final Integer keyOf(OrderId object) {
        OrderId orderId = (OrderId) object;
        return orderId.getId();
    }

    public OrderKeyedDao(String tableName, RoomDatabase roomDatabase) {
        super(tableName, roomDatabase);
    }
}
