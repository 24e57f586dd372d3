package app.dao;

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

public final class OrderDetailsDao extends BaseEntityDao<OrderDetails> {
    public final RoomDatabase __db;
    public final TypeConverters __typeConverters = new TypeConverters();
    public final a2.i_2 __insertAdapterOrderDetails;
    public final a2.i_2 __updateAdapterOrderDetails;
    public final a2.i_2 __deleteAdapterOrderDetails;

    public OrderDetailsDao(RoomDatabase roomDatabase) {
        super("OrderDetails", roomDatabase);
        Intrinsics.checkNotNullParameter(roomDatabase, "db");
        this.__db = roomDatabase;
        this.__insertAdapterOrderDetails = new a2.i_2(roomDatabase, 1) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `OrderDetails` (`orderId`,`paymentUrl`) VALUES (?,?)";
            }

            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                OrderDetails orderDetails = (OrderDetails) o;
                TypeConverters typeConverters = OrderDetailsDao.this.__typeConverters;
                OrderId orderId = orderDetails.orderId;
                typeConverters.getClass();
                Integer orderIdValue = TypeConverters.fromOrderId(orderId);
                if (orderIdValue == null) {
                    supportSQLiteStatement.H(1);
                } else {
                    supportSQLiteStatement.i0(1, orderIdValue.intValue());
                }
                String strPaymentUrl = orderDetails.paymentUrl;
                if (strPaymentUrl == null) {
                    supportSQLiteStatement.H(2);
                } else {
                    supportSQLiteStatement.u(2, strPaymentUrl);
                }
            }
        };
        this.__updateAdapterOrderDetails = new a2.i_2(roomDatabase, 0) {
            @Override
            public String c() {
                return "UPDATE OR IGNORE `OrderDetails` SET `orderId` = ?,`paymentUrl` = ? WHERE `orderId` = ?";
            }

            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                OrderDetails orderDetails = (OrderDetails) o;
                TypeConverters typeConverters = OrderDetailsDao.this.__typeConverters;
                OrderId orderId = orderDetails.orderId;
                typeConverters.getClass();
                Integer orderIdValue = TypeConverters.fromOrderId(orderId);
                if (orderIdValue == null) {
                    supportSQLiteStatement.H(1);
                } else {
                    supportSQLiteStatement.i0(1, orderIdValue.intValue());
                }
                String strPaymentUrl = orderDetails.paymentUrl;
                if (strPaymentUrl == null) {
                    supportSQLiteStatement.H(2);
                } else {
                    supportSQLiteStatement.u(2, strPaymentUrl);
                }
                OrderDetailsDao.this.__typeConverters.getClass();
                Integer orderIdValue2 = TypeConverters.fromOrderId(orderDetails.orderId);
                if (orderIdValue2 == null) {
                    supportSQLiteStatement.H(3);
                } else {
                    supportSQLiteStatement.i0(3, orderIdValue2.intValue());
                }
            }
        };
        this.__deleteAdapterOrderDetails = new a2.i_2(roomDatabase, 0) {
            @Override
            public String c() {
                return "DELETE FROM `OrderDetails` WHERE `orderId` = ?";
            }

            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                OrderDetails orderDetails = (OrderDetails) o;
                TypeConverters typeConverters = OrderDetailsDao.this.__typeConverters;
                OrderId orderId = orderDetails.orderId;
                typeConverters.getClass();
                Integer orderIdValue = TypeConverters.fromOrderId(orderId);
                if (orderIdValue == null) {
                    supportSQLiteStatement.H(1);
                } else {
                    supportSQLiteStatement.i0(1, orderIdValue.intValue());
                }
            }
        };
    }

    public static OrderDetails readOrderDetails(OrderDetailsDao orderDetailsDao, Cursor cursor) {
        orderDetailsDao.getClass();
        int orderIdIndex = CursorUtil.a(cursor, "orderId");
        int paymentUrlIndex = CursorUtil.a(cursor, "paymentUrl");
        return new OrderDetails(orderIdIndex == -1 ? null : TypeConverters.toOrderId(cursor.isNull(orderIdIndex) ? null : Integer.valueOf(cursor.getInt(orderIdIndex))), paymentUrlIndex == -1 ? null : cursor.isNull(paymentUrlIndex) ? null : cursor.getString(paymentUrlIndex));
    }

    @Override
    public Object insert(OrderDetails orderDetails, Continuation continuation) {
        return CoroutinesRoom.e(this.__db, new InsertImageCallable(this, orderDetails), continuation);
    }

    @Override
    public Object insertList(List list, Continuation continuation) {
        return CoroutinesRoom.e(this.__db, new InsertListCallable(this, list), continuation);
    }

    @Override
    public Object queryList(SimpleSQLiteQuery simpleSQLiteQuery, Continuation continuation) {
        return CoroutinesRoom.f(this.__db, false, new CancellationSignal(), new OrderDetailsListQuery(this, simpleSQLiteQuery), continuation);
    }

    @Override
    public Flow observeList(SimpleSQLiteQuery simpleSQLiteQuery) {
        return CoroutinesRoom.c(this.__db, false, new String[]{"OrderDetails"}, new QueryAllCallable(this, simpleSQLiteQuery));
    }

    @Override
    public Object queryOne(SimpleSQLiteQuery simpleSQLiteQuery, Continuation continuation) {
        return CoroutinesRoom.f(this.__db, false, new CancellationSignal(), new FirstRowCallable2(this, simpleSQLiteQuery), continuation);
    }

    @Override
    public Flow observeOne(SimpleSQLiteQuery simpleSQLiteQuery) {
        return CoroutinesRoom.c(this.__db, false, new String[]{"OrderDetails"}, new FindFirstCallable(this, simpleSQLiteQuery));
    }

    @Override
    public Object update(OrderDetails orderDetails, Continuation continuation) {
        return CoroutinesRoom.e(this.__db, new DeleteCallable(this, orderDetails), continuation);
    }

    @Override
    public Object updateList(List list, Continuation continuation) {
        return CoroutinesRoom.e(this.__db, new DeleteManyCallable(this, list), continuation);
    }

    @Override
    public Object updateAll(List<? extends OrderDetails> list, Continuation<? super Unit> continuation) {
        return a2.t_2.a(this.__db, new SuspendDispatcher1(this, list, 3), continuation);
    }

    @Override
    public Object updateRow(OrderDetails orderDetails, Continuation continuation) {
        return CoroutinesRoom.e(this.__db, new UpdateRowCallable(this, orderDetails), continuation);
    }

    @Override
    public Object upsert(OrderDetails orderDetails, Continuation continuation) {
        return a2.t_2.a(this.__db, new SuspendDispatcher2(this, orderDetails, 3), continuation);
    }
}
