/*
 * Room data-access object for the OrderDetails table, whose rows hold an order id and a payment
 * URL. The constructor builds three statement adapters that bind an OrderDetails into insert,
 * update and delete SQL, turning the OrderId into an integer through TypeConverters. The suspend
 * methods hand Callables to CoroutinesRoom, or blocks to withTransaction; writes pass true for the
 * transaction flag and reads pass false. readOrderDetails is the row mapper that
 * OrderDetailsListQuery calls for each row.
 */
package app.dao;

import androidx.room.RoomDatabaseKt;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TypeConverters;
import app.model.OrderDetails;

import com.wellevex.pokamax.data.OrderId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class OrderDetailsDao extends OrderIdKeyedQuery {
    public final RoomDatabase __db;
    /**
     * One converter instance shared by all three adapters' bind methods; they only null-check it
     * through getClass and then call static conversions.
     */
    public final TypeConverters __typeConverters = new TypeConverters();
    public final EntityInsertionAdapter __insertAdapterOrderDetails;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOrderDetails;
    public final EntityDeletionOrUpdateAdapter __deleteAdapterOrderDetails;

    public OrderDetailsDao(RoomDatabase roomDatabase) {
        super("OrderDetails", roomDatabase);
        // Rejects a null database with an exception from the Kotlin runtime.
        Intrinsics.checkNotNullParameter(roomDatabase, "db");
        this.__db = roomDatabase;
        this.__insertAdapterOrderDetails = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or other
                // constraint instead of failing the statement, so inserting an existing row leaves
                // the stored one unchanged.
                return "INSERT OR IGNORE INTO `OrderDetails` (`orderId`,`paymentUrl`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                OrderDetails orderDetails = (OrderDetails) o;
                TypeConverters typeConverters = OrderDetailsDao.this.__typeConverters;
                OrderId orderId = orderDetails.orderId;
                typeConverters.getClass();
                // A null OrderId converts to null and binds SQL NULL; otherwise its integer is
                // bound as a long at placeholder 1.
                Integer orderIdValue = TypeConverters.toInt(orderId);
                if (orderIdValue == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, orderIdValue.intValue());
                }
                String strPaymentUrl = orderDetails.paymentUrl;
                if (strPaymentUrl == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // Placeholder 2 carries paymentUrl, bound as NULL when the field is null.
                    supportSQLiteStatement.bindString(2, strPaymentUrl);
                }
            }
        };
        this.__updateAdapterOrderDetails = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // The key appears twice: placeholder 1 sets orderId and placeholder 3 selects the
                // row, both bound from the same object, so an update rewrites paymentUrl but never
                // moves a row to another id. OR IGNORE drops a conflicting update without an
                // error.
                return "UPDATE OR IGNORE `OrderDetails` SET `orderId` = ?,`paymentUrl` = ? WHERE `orderId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                OrderDetails orderDetails = (OrderDetails) o;
                TypeConverters typeConverters = OrderDetailsDao.this.__typeConverters;
                OrderId orderId = orderDetails.orderId;
                typeConverters.getClass();
                Integer orderIdValue = TypeConverters.toInt(orderId);
                if (orderIdValue == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, orderIdValue.intValue());
                }
                String strPaymentUrl = orderDetails.paymentUrl;
                if (strPaymentUrl == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, strPaymentUrl);
                }
                OrderDetailsDao.this.__typeConverters.getClass();
                Integer orderIdValue2 = TypeConverters.toInt(orderDetails.orderId);
                if (orderIdValue2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, orderIdValue2.intValue());
                }
            }
        };
        this.__deleteAdapterOrderDetails = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletion matches on orderId alone; the paymentUrl of the passed object plays no
                // part.
                return "DELETE FROM `OrderDetails` WHERE `orderId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                OrderDetails orderDetails = (OrderDetails) o;
                TypeConverters typeConverters = OrderDetailsDao.this.__typeConverters;
                OrderId orderId = orderDetails.orderId;
                typeConverters.getClass();
                Integer orderIdValue = TypeConverters.toInt(orderId);
                if (orderIdValue == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, orderIdValue.intValue());
                }
            }
        };
    }

    public static OrderDetails readOrderDetails(OrderDetailsDao orderDetailsDao, Cursor cursor) {
        orderDetailsDao.getClass();
        // getColumnIndex yields -1 when the query did not select that column, and the field then
        // stays null. For example, a query selecting only orderId gives an OrderDetails with that
        // id and a null paymentUrl.
        int orderIdIndex = CursorUtil.getColumnIndex(cursor, "orderId");
        int paymentUrlIndex = CursorUtil.getColumnIndex(cursor, "paymentUrl");
        // A NULL orderId reaches toOrderId as null instead of the 0 that getInt would return.
        return new OrderDetails(orderIdIndex == -1 ? null : TypeConverters.toOrderId(cursor.isNull(orderIdIndex) ? null : Integer.valueOf(cursor.getInt(orderIdIndex))), paymentUrlIndex == -1 ? null : cursor.isNull(paymentUrlIndex) ? null : cursor.getString(paymentUrlIndex));
    }

    @Override
    public Object insert(OrderDetails orderDetails, Continuation continuation) {
        // The true flag runs the Callable inside a transaction, as every single-call write here
        // does.
        return CoroutinesRoom.execute(this.__db, true, new InsertImageCallable(this, (OrderDetails) orderDetails), continuation);
    }

    @Override
    public Object insertList(List list, Continuation continuation) {
        // The list goes to LongArrayInsertCallable in one transaction, so all its rows are written
        // together.
        return CoroutinesRoom.execute(this.__db, true, new LongArrayInsertCallable(this, list), continuation);
    }

    @Override
    public Object queryList(SimpleSQLiteQuery simpleSQLiteQuery, Continuation continuation) {
        // Reads run outside a transaction; the CancellationSignal lets Room stop the running query
        // if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new OrderDetailsListQuery(this, simpleSQLiteQuery), continuation);
    }

    @Override
    public Flow observeList(SimpleSQLiteQuery simpleSQLiteQuery) {
        // The Flow re-runs QueryAllCallable whenever Room reports a change to the OrderDetails
        // table, so collectors get a fresh result after each write to it.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"OrderDetails"}, new QueryAllCallable(this, simpleSQLiteQuery));
    }

    @Override
    public Object queryOne(SimpleSQLiteQuery simpleSQLiteQuery, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new FirstRowCallable2(this, simpleSQLiteQuery), continuation);
    }

    @Override
    public Flow observeOne(SimpleSQLiteQuery simpleSQLiteQuery) {
        // Same invalidation rule as observeList, but each emission is FindFirstCallable's single
        // result.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"OrderDetails"}, new FindFirstCallable(this, simpleSQLiteQuery));
    }

    @Override
    public Object update(OrderDetails orderDetails, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteCallable(this, (OrderDetails) orderDetails), continuation);
    }

    @Override
    public Object updateList(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteManyCallable(this, list), continuation);
    }

    @Override
    public Object updateAll(List list, Continuation continuation) {
        // withTransaction runs the dispatcher block as one transaction, so its work on the list
        // commits or rolls back as a whole.
        return RoomDatabaseKt.withTransaction(this.__db, new SuspendDispatcher1(this, list, 3), continuation);
    }

    @Override
    public Object delete(OrderDetails orderDetails, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteOrderDetailsCallable(this, (OrderDetails) orderDetails), continuation);
    }

    @Override
    public Object upsert(OrderDetails orderDetails, Continuation continuation) {
        // Upsert also runs inside withTransaction, so whatever steps the dispatcher takes for this
        // object commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.__db, new SuspendDispatcher2(this, orderDetails, 3), continuation);
    }
}
