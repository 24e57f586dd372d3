/*
 * Writes a list of OrderPage entities through the order page DAO's insertion adapter in one
 * transaction. It returns Unit so it can back a Kotlin suspend function. It is the callable that
 * OrderPageDaoImpl.insertPages hands to CoroutinesRoom.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertOrderPagesCallable implements Callable {
    public final OrderPageDaoImpl owner;
    public final List entities;

    public InsertOrderPagesCallable(OrderPageDaoImpl orderPageDao, List arrayList) {
        this.owner = orderPageDao;
        this.entities = arrayList;
    }

    @Override
    public final Object call() {
        OrderPageDaoImpl owner = this.owner;
        RoomDatabase database = owner.database;
        database.beginTransaction();
        try {
            EntityInsertionAdapter adapter = owner.insertionAdapter;
            Iterable pages = entities;
            // A null list throws here, before any insert, and the transaction is then ended
            // without committing.
            Intrinsics.checkNotNullParameter(pages, "entities");
            // Bind and insert each page with one reused statement.
            adapter.insert(pages);
            database.setTransactionSuccessful();
            // Unit.INSTANCE stands for a void result to the Kotlin caller; success was flagged
            // just before so endTransaction commits.
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
