package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.paging.PagingSource;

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

    public abstract Object deleteAll(Continuation<? super Unit> continuation);

    public abstract PagingSource<Integer, Order> pagingSource();

    public OrderDao(String tableName, RoomDatabase database) {
        super(tableName, database);
    }
}
