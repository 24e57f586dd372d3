/*
 * Room-backed DAO for OrderPage rows. It builds an insertion adapter that writes page, nextPage
 * and orderId with INSERT OR REPLACE, and it hands its work to CoroutinesRoom as callables.
 * insertPages wraps InsertOrderPagesCallable, which feeds the list to this adapter in a
 * transaction. findNextPage runs LatestNextPageCallable on a pooled query that reads the nextPage
 * of the highest page. Both share the one RoomDatabase given to the constructor.
 */
package app.dao;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import android.os.CancellationSignal;

import java.util.List;
import java.util.TreeMap;

import app.converters.TypeConverters;
import app.model.OrderPage;

@SuppressWarnings("unchecked")
public final class OrderPageDaoImpl extends OrderPageDao {
    public final TypeConverters __converters;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;

    public OrderPageDaoImpl(RoomDatabase __db) {
        super();
        this.__converters = new TypeConverters();
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {

            @Override
            public final String createQuery() {
                // OR REPLACE means a row that clashes with an existing key replaces it instead of
                // making the insert fail.
                return "INSERT OR REPLACE INTO `OrderPage` (`page`,`nextPage`,`orderId`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                OrderPage entity = (OrderPage) obj;
                // Parameters are 1-based and follow the column list above: page at 1, nextPage at
                // 2, orderId at 3.
                statement.bindLong(1, (long) entity.page);
                Integer nextPage = entity.nextPage;
                // A missing next page is stored as SQL NULL, which LatestNextPageCallable later
                // reads back as a null result.
                if (nextPage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, nextPage.intValue());
                }
                // orderId is stored as the converter's Integer; a null from the converter is
                // written as NULL.
                Integer v = TypeConverters.toInt(entity.orderId);
                if (v == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, v.intValue());
                }
            }
        };
        new ClearOrderPagesQuery(__db);
    }

    @Override
    public final Object insertPages(List entities, Continuation $completion) {
        // The true flag has Room run the callable inside a transaction for the suspending caller.
        return CoroutinesRoom.execute(this.database, true, new InsertOrderPagesCallable(this, entities), $completion);
    }

    @Override
    public final Object findNextPage(Continuation continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The query has no bind arguments, hence 0; the CancellationSignal lets Room stop the read
        // if the caller's coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new LatestNextPageCallable(this, RoomSQLiteQuery.acquire("SELECT nextPage FROM OrderPage ORDER BY page DESC LIMIT 1", 0)), continuation);
    }
}
