package app.dao;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.Order;

import com.wellevex.pokamax.data.OrderId;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderDao2 extends OrderDao {
    public final a2.r_2 __db;

    public final a2.i_2 __orderInsertAdapter;

    public final TypeConverters __typeConverters = new TypeConverters();

    public final a2.i_2 __orderDeletionAdapter;

    public final a2.i_2 __orderUpdateAdapter;

    public final OrderDeleteAllStatement __orderDeleteAllStatement;

    public OrderDao2(final a2.r_2 __db) {
        super("Order", __db);
        Intrinsics.checkNotNullParameter(__db, "db");
        this.__db = __db;
        this.__orderInsertAdapter = new a2.i_2(__db, 1) {
            @Override
            public final void e(final g2.f_2 statement, final Object o) {
                final Order entity = (Order) o;
                final OrderId _the_orderIdParam = entity.orderId;
                Integer __tmp = __typeConverters.orderIdToInteger(_the_orderIdParam);
                if (__tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, __tmp);
                }
                final String _originParam = entity.origin;
                if (_originParam == null) {
                    statement.H(2);
                } else {
                    statement.u(2, _originParam);
                }
                final int _productIdParam = entity.productId;
                statement.i0(3, (long) _productIdParam);
                final String _paymentParam = entity.payment;
                if (_paymentParam == null) {
                    statement.H(4);
                } else {
                    statement.u(4, _paymentParam);
                }
                final int _cardCountParam = entity.cardCount;
                statement.i0(5, (long) _cardCountParam);
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.H(6);
                } else {
                    statement.u(6, _thumbUrlParam);
                }
                final TypeConverters __typeConverters_1 = __typeConverters;
                final Instant _the_createdAtParam = entity.createdAt;
                Long __tmp_1 = __typeConverters_1.instantToLong(_the_createdAtParam);
                if (__tmp_1 == null) {
                    statement.H(7);
                } else {
                    statement.i0(7, __tmp_1);
                }
                final TypeConverters __typeConverters_2 = __typeConverters;
                final Instant _the_updatedAtParam = entity.updatedAt;
                Long __tmp_2 = __typeConverters_2.instantToLong(_the_updatedAtParam);
                if (__tmp_2 == null) {
                    statement.H(8);
                } else {
                    statement.i0(8, __tmp_2);
                }
            }

            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Order` (`id`,`origin`,`productId`,`payment`,`cardCount`,`thumbUrl`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__orderDeletionAdapter = new a2.i_2(__db, 0) {
            @Override
            public final void e(final g2.f_2 statement, final Object o) {
                final Order entity = (Order) o;
                final OrderId _the_orderIdParam = entity.orderId;
                Integer __tmp = __typeConverters.orderIdToInteger(_the_orderIdParam);
                if (__tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, __tmp);
                }
            }

            @Override
            public final String c() {
                return "DELETE FROM `Order` WHERE `id` = ?";
            }
        };
        this.__orderUpdateAdapter = new a2.i_2(__db, 0) {
            @Override
            public final void e(final g2.f_2 statement, final Object o) {
                final Order entity = (Order) o;
                final OrderId _the_orderIdParam = entity.orderId;
                Integer __tmp = __typeConverters.orderIdToInteger(_the_orderIdParam);
                if (__tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, __tmp);
                }
                final String _originParam = entity.origin;
                if (_originParam == null) {
                    statement.H(2);
                } else {
                    statement.u(2, _originParam);
                }
                final int _productIdParam = entity.productId;
                statement.i0(3, (long) _productIdParam);
                final String _paymentParam = entity.payment;
                if (_paymentParam == null) {
                    statement.H(4);
                } else {
                    statement.u(4, _paymentParam);
                }
                final int _cardCountParam = entity.cardCount;
                statement.i0(5, (long) _cardCountParam);
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.H(6);
                } else {
                    statement.u(6, _thumbUrlParam);
                }
                final TypeConverters __typeConverters_1 = __typeConverters;
                final Instant _the_createdAtParam = entity.createdAt;
                Long __tmp_1 = __typeConverters_1.instantToLong(_the_createdAtParam);
                if (__tmp_1 == null) {
                    statement.H(7);
                } else {
                    statement.i0(7, __tmp_1);
                }
                final TypeConverters __typeConverters_2 = __typeConverters;
                final Instant _the_updatedAtParam = entity.updatedAt;
                Long __tmp_2 = __typeConverters_2.instantToLong(_the_updatedAtParam);
                if (__tmp_2 == null) {
                    statement.H(8);
                } else {
                    statement.i0(8, __tmp_2);
                }
                final OrderId _the_orderIdParam_1 = entity.orderId;
                Integer __tmp_3 = __typeConverters.orderIdToInteger(_the_orderIdParam_1);
                if (__tmp_3 == null) {
                    statement.H(9);
                } else {
                    statement.i0(9, __tmp_3);
                }
            }

            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Order` SET `id` = ?,`origin` = ?,`productId` = ?,`payment` = ?,`cardCount` = ?,`thumbUrl` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
            }
        };
        this.__orderDeleteAllStatement = new OrderDeleteAllStatement(__db);
    }

    @Override
    public Object delete(final Object o, final rb.d_2 $completion) {
        final Order order = (Order) o;
        return a2.f_2.e(__db, new OrderDeleteCallable(this, order), $completion);
    }

    @Override
    public Object insert(final Object o, final rb.d_2 $completion) {
        final Order order = (Order) o;
        return a2.f_2.e(__db, new OrderInsertCallable(this, order), $completion);
    }

    @Override
    public Object insertList(final List orders, final BaseDao.ListContinuation $completion) {
        return a2.f_2.e(__db, new OrderInsertListCallable(this, orders), $completion);
    }

    @Override
    public Object update(final Object o, final rb.d_2 $completion) {
        final Order order = (Order) o;
        return a2.f_2.e(__db, new OrderUpdateCallable(this, order), $completion);
    }

    @Override
    public Object updateList(final List orders, final BaseDao.ListContinuation $completion) {
        return a2.f_2.e(__db, new OrderUpdateListCallable(this, orders), $completion);
    }

    @Override
    public Object upsertList(final List<? extends Order> orders,
            final rb.d_2<? super nb.p_2> $completion) {
        return a2.t_2.a(__db, new TransactionAction(this, orders, 3), $completion);
    }

    @Override
    public Object deleteEverything(final rb.d_2<? super nb.p_2> $completion) {
        return a2.f_2.e(__db, new Callable<nb.p_2>() {
            @Override
            public nb.p_2 call() {
                final g2.f_2 _stmt = __orderDeleteAllStatement.a();
                try {
                    __db.b();
                    try {
                        _stmt.D();
                        __db.l();
                        return nb.p_2.a;
                    } finally {
                        __db.i();
                    }
                } finally {
                    __orderDeleteAllStatement.d(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object queryOne(final g2.a_2 query,
            final tb.c_2 $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, false, _cancellationSignal, new OrderQueryOneCallable(this, query), $completion);
    }

    @Override
    public ue.f_2 observeOne(final g2.a_2 query) {
        final String[] _tables = new String[] {"Order"};
        return a2.f_2.c(__db, false, _tables, new OrderObserveOneCallable(this, query));
    }

    @Override
    public ue.f_2 observeList(final g2.a_2 query) {
        final String[] _tables = new String[] {"Order"};
        return a2.f_2.c(__db, false, _tables, new OrderObserveListCallable(this, query));
    }

    @Override
    public Object queryList(final g2.a_2 query,
            final rb.d_2 $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, false, _cancellationSignal, new OrderQueryListCallable(this, query), $completion);
    }

    @Override
    public s1.n2_2<Integer, Order> getOrdersFactory() {
        final String _sql = "SELECT `Order`.`id` AS `id`, `Order`.`origin` AS `origin`, `Order`.`productId` AS `productId`, `Order`.`payment` AS `payment`, `Order`.`cardCount` AS `cardCount`, `Order`.`thumbUrl` AS `thumbUrl`, `Order`.`createdAt` AS `createdAt`, `Order`.`updatedAt` AS `updatedAt` FROM `Order` ORDER BY createdAt DESC";
        final a2.v_2 _statement = a2.v_2.a_2.a(0, _sql);
        final String[] _tables = new String[] {"Order"};
        return new c2.d_2<Order>(_statement, __db, _tables) {
            @Override
            public final ArrayList<Order> f(final Cursor cursor) {
                final int _cursorIndexOfId = 0;
                final int _cursorIndexOfOrigin = 1;
                final int _cursorIndexOfProductId = 2;
                final int _cursorIndexOfPayment = 3;
                final int _cursorIndexOfCardCount = 4;
                final int _cursorIndexOfThumbUrl = 5;
                final int _cursorIndexOfCreatedAt = 6;
                final int _cursorIndexOfUpdatedAt = 7;
                final int _resultCount = cursor.getCount();
                final ArrayList<Order> _result = new ArrayList<Order>(_resultCount);
                while (cursor.moveToNext()) {
                    final Integer _tmpOrderId;
                    if (cursor.isNull(_cursorIndexOfId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = cursor.getInt(_cursorIndexOfId);
                    }
                    final OrderId _tmp_orderId = __typeConverters.integerToOrderId(_tmpOrderId);
                    final String _tmpOrigin;
                    if (cursor.isNull(_cursorIndexOfOrigin)) {
                        _tmpOrigin = null;
                    } else {
                        _tmpOrigin = cursor.getString(_cursorIndexOfOrigin);
                    }
                    final int _tmpProductId;
                    _tmpProductId = cursor.getInt(_cursorIndexOfProductId);
                    final String _tmpPayment;
                    if (cursor.isNull(_cursorIndexOfPayment)) {
                        _tmpPayment = null;
                    } else {
                        _tmpPayment = cursor.getString(_cursorIndexOfPayment);
                    }
                    final int _tmpCardCount;
                    _tmpCardCount = cursor.getInt(_cursorIndexOfCardCount);
                    final String _tmpThumbUrl;
                    if (cursor.isNull(_cursorIndexOfThumbUrl)) {
                        _tmpThumbUrl = null;
                    } else {
                        _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
                    }
                    final Long _tmp;
                    if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final Instant _tmpCreatedAt;
                    final TypeConverters __typeConverters_2 = __typeConverters;
                    _tmpCreatedAt = __typeConverters_2.longToInstant(_tmp);
                    final Instant _tmpUpdatedAt;
                    final Long _tmp_1;
                    if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = cursor.getLong(_cursorIndexOfUpdatedAt);
                    }
                    final TypeConverters __typeConverters_3 = __typeConverters;
                    _tmpUpdatedAt = __typeConverters_3.longToInstant(_tmp_1);
                    final Order _item = new Order(_tmp_orderId,_tmpOrigin,_tmpProductId,_tmpPayment,_tmpCardCount,_tmpThumbUrl,_tmpCreatedAt,_tmpUpdatedAt);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Columns absent from the cursor are read as null or 0.
    public static Order readOrder(OrderDao2 dao, final Cursor cursor) {
        final int _cursorIndexOfId = e2.a_2.a(cursor, "id");
        final int _cursorIndexOfOrigin = e2.a_2.a(cursor, "origin");
        final int _cursorIndexOfProductId = e2.a_2.a(cursor, "productId");
        final int _cursorIndexOfPayment = e2.a_2.a(cursor, "payment");
        final int _cursorIndexOfCardCount = e2.a_2.a(cursor, "cardCount");
        final int _cursorIndexOfThumbUrl = e2.a_2.a(cursor, "thumbUrl");
        final int _cursorIndexOfCreatedAt = e2.a_2.a(cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = e2.a_2.a(cursor, "updatedAt");
        final OrderId _tmpId;
        if (_cursorIndexOfId == -1) {
          _tmpId = null;
        } else {
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfId);
          }
          _tmpId = dao.__typeConverters.integerToOrderId(_tmp);
        }
        final String _tmpOrigin;
        if (_cursorIndexOfOrigin == -1) {
          _tmpOrigin = null;
        } else {
          if (cursor.isNull(_cursorIndexOfOrigin)) {
            _tmpOrigin = null;
          } else {
            _tmpOrigin = cursor.getString(_cursorIndexOfOrigin);
          }
        }
        final int _tmpProductId;
        if (_cursorIndexOfProductId == -1) {
          _tmpProductId = 0;
        } else {
          _tmpProductId = cursor.getInt(_cursorIndexOfProductId);
        }
        final String _tmpPayment;
        if (_cursorIndexOfPayment == -1) {
          _tmpPayment = null;
        } else {
          if (cursor.isNull(_cursorIndexOfPayment)) {
            _tmpPayment = null;
          } else {
            _tmpPayment = cursor.getString(_cursorIndexOfPayment);
          }
        }
        final int _tmpCardCount;
        if (_cursorIndexOfCardCount == -1) {
          _tmpCardCount = 0;
        } else {
          _tmpCardCount = cursor.getInt(_cursorIndexOfCardCount);
        }
        final String _tmpThumbUrl;
        if (_cursorIndexOfThumbUrl == -1) {
          _tmpThumbUrl = null;
        } else {
          if (cursor.isNull(_cursorIndexOfThumbUrl)) {
            _tmpThumbUrl = null;
          } else {
            _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
          }
        }
        final Instant _tmpCreatedAt;
        if (_cursorIndexOfCreatedAt == -1) {
          _tmpCreatedAt = null;
        } else {
          final Long _tmp_1;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = dao.__typeConverters.longToInstant(_tmp_1);
        }
        final Instant _tmpUpdatedAt;
        if (_cursorIndexOfUpdatedAt == -1) {
          _tmpUpdatedAt = null;
        } else {
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = dao.__typeConverters.longToInstant(_tmp_2);
        }
        return new Order(_tmpId,_tmpOrigin,_tmpProductId,_tmpPayment,_tmpCardCount,_tmpThumbUrl,_tmpCreatedAt,_tmpUpdatedAt);
    }
}
