package app.dao;

import java.util.ArrayList;

import orders.OrderSyncContinuation;

public abstract class OrderPageDao {
    public abstract Object insertPages(ArrayList arrayList, OrderSyncContinuation continuation);

    public abstract Object findNextPage(OrderSyncContinuation continuation);
}
