package app.dao;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import orders.Continuation;

public abstract class OrderPageDao {
    public abstract Object insertPages(ArrayList arrayList, Continuation continuation);

    public abstract Object findNextPage(Continuation continuation);
}
