package app.order.dao;

import a2.r_2;
import app.model2.FullOrder;

import com.wellevex.pokamax.data.OrderId;

public abstract class OrderKeyedDao extends BaseDao<FullOrder, OrderId> {
    @Override 
    public final Integer keyOf(Object object) {
        OrderId orderId = (OrderId) object;
        return orderId.getId();
    }

    public OrderKeyedDao(String tableName, r_2 roomDatabase) {
        super(tableName, roomDatabase);
    }
}
