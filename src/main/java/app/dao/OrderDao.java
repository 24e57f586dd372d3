package app.dao;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.OrderId;

import app.model.Order;

public abstract class OrderDao extends EntityDao {
    @Override
    public final Object toKey(Object key) {
        OrderId orderId = (OrderId) key;
        Intrinsics.checkNotNullParameter(orderId, "id");
        return String.valueOf(orderId.getId());
    }

    public abstract Object deleteAll(rb.d_2<? super nb.p_2> continuation);

    public abstract s1.n2_2<Integer, Order> pagingSource();

    public OrderDao(String tableName, a2.r_2 database) {
        super(tableName, database);
    }
}
