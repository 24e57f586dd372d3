package app.dao;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertOrderPagesCallable implements Callable {
    public final OrderPageDaoImpl owner;
    public final List entities;

    public InsertOrderPagesCallable(OrderPageDaoImpl orderPageDao, ArrayList arrayList) {
        this.owner = orderPageDao;
        this.entities = arrayList;
    }

    @Override
    public final Object call() {
        OrderPageDaoImpl owner = this.owner;
        a2.r_2 database = owner.database;
        database.b();
        try {
            a2.i_2 adapter = owner.insertionAdapter;
            Iterable pages = entities;
            Intrinsics.checkNotNullParameter(pages, "entities");
            // Bind and insert each page with one reused statement.
            g2.f_2 statement = adapter.a();
            try {
                for (Object page : pages) {
                    adapter.e(statement, page);
                    statement.C0();
                }
            } finally {
                adapter.d(statement);
            }
            database.l();
            return nb.p_2.a;
        } finally {
            database.i();
        }
    }
}
