/*
 * Implements data access for the Order table with Room, for an entity of eight columns. Adapters
 * bind id, origin, productId, payment, cardCount, thumbUrl, createdAt and updatedAt to positional
 * parameters for insert, update and delete, and the shared TypeConverters turns the two Instant
 * fields into Long. Writes run through CoroutinesRoom with the transaction flag set, and raw
 * queries run cancellable off the transaction dispatcher. The observe methods return Flows that
 * re-run when Order changes. pagingSource builds a LimitOffsetPagingSource that maps rows by fixed
 * column index, while readOrder maps a row by column name.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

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

public final class OrderDao_Impl extends OrderDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __orderInsertAdapter;

    /**
     * One instance serves the adapters, the paging source's row mapping and readOrder, so OrderId
     * and Instant conversion match on write and read.
     */
    public final TypeConverters __typeConverters = new TypeConverters();

    public final EntityDeletionOrUpdateAdapter __orderDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter __orderUpdateAdapter;

    public final OrderDeleteAllStatement __orderDeleteAllStatement;

    public OrderDao_Impl(final RoomDatabase __db) {
        // The base class gets the bare name "Order", while every SQL string here writes `Order` in
        // backticks because ORDER is a reserved SQL keyword.
        super("Order", __db);
        Intrinsics.checkNotNullParameter(__db, "db");
        this.__db = __db;
        // Positions 1 to 8 follow the INSERT's column list, and the entity's orderId field fills
        // the id column.
        this.__orderInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Order entity = (Order) o;
                final OrderId _the_orderIdParam = entity.orderId;
                // toInt returns a nullable Integer; a null is bound as SQL NULL rather than being
                // unboxed for bindLong.
                Integer __tmp = __typeConverters.toInt(_the_orderIdParam);
                if (__tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, __tmp);
                }
                final String _originParam = entity.origin;
                if (_originParam == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _originParam);
                }
                final int _productIdParam = entity.productId;
                // productId and cardCount are primitive ints, so they always bind as numbers.
                statement.bindLong(3, (long) _productIdParam);
                final String _paymentParam = entity.payment;
                if (_paymentParam == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _paymentParam);
                }
                final int _cardCountParam = entity.cardCount;
                statement.bindLong(5, (long) _cardCountParam);
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _thumbUrlParam);
                }
                final TypeConverters __typeConverters_1 = __typeConverters;
                final Instant _the_createdAtParam = entity.createdAt;
                // instantToLong turns createdAt into a nullable Long, and a null result is stored
                // as NULL; the paging query's ORDER BY createdAt DESC places such rows after all
                // dated ones.
                Long __tmp_1 = __typeConverters_1.instantToLong(_the_createdAtParam);
                if (__tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, __tmp_1);
                }
                final TypeConverters __typeConverters_2 = __typeConverters;
                final Instant _the_updatedAtParam = entity.updatedAt;
                Long __tmp_2 = __typeConverters_2.instantToLong(_the_updatedAtParam);
                if (__tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, __tmp_2);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that would duplicate a unique key instead of
                // failing the statement.
                return "INSERT OR IGNORE INTO `Order` (`id`,`origin`,`productId`,`payment`,`cardCount`,`thumbUrl`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion matches by id only, binding the converted orderId at position 1.
        this.__orderDeletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Order entity = (Order) o;
                final OrderId _the_orderIdParam = entity.orderId;
                Integer __tmp = __typeConverters.toInt(_the_orderIdParam);
                if (__tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, __tmp);
                }
            }

            @Override
            public final String createQuery() {
                return "DELETE FROM `Order` WHERE `id` = ?";
            }
        };
        // Positions 1 to 8 set the new values, and position 9 binds orderId again for the WHERE
        // clause, so the row is matched and rewritten under the same id. Example: an Order with id
        // 12 and cardCount 4 runs SET id = 12, …, cardCount = 4, … WHERE id = 12.
        this.__orderUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Order entity = (Order) o;
                final OrderId _the_orderIdParam = entity.orderId;
                Integer __tmp = __typeConverters.toInt(_the_orderIdParam);
                if (__tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, __tmp);
                }
                final String _originParam = entity.origin;
                if (_originParam == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _originParam);
                }
                final int _productIdParam = entity.productId;
                statement.bindLong(3, (long) _productIdParam);
                final String _paymentParam = entity.payment;
                if (_paymentParam == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _paymentParam);
                }
                final int _cardCountParam = entity.cardCount;
                statement.bindLong(5, (long) _cardCountParam);
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _thumbUrlParam);
                }
                final TypeConverters __typeConverters_1 = __typeConverters;
                final Instant _the_createdAtParam = entity.createdAt;
                Long __tmp_1 = __typeConverters_1.instantToLong(_the_createdAtParam);
                if (__tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, __tmp_1);
                }
                final TypeConverters __typeConverters_2 = __typeConverters;
                final Instant _the_updatedAtParam = entity.updatedAt;
                Long __tmp_2 = __typeConverters_2.instantToLong(_the_updatedAtParam);
                if (__tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, __tmp_2);
                }
                final OrderId _the_orderIdParam_1 = entity.orderId;
                Integer __tmp_3 = __typeConverters.toInt(_the_orderIdParam_1);
                if (__tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, __tmp_3);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE leaves the row unchanged if the new values would clash with another
                // row's unique key.
                return "UPDATE OR IGNORE `Order` SET `id` = ?,`origin` = ?,`productId` = ?,`payment` = ?,`cardCount` = ?,`thumbUrl` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
            }
        };
        this.__orderDeleteAllStatement = new OrderDeleteAllStatement(__db);
    }

    @Override
    public Object delete(final Order o, final Continuation $completion) {
        final Order order = (Order) o;
        // The true flag makes CoroutinesRoom run the task on the transaction dispatcher, as for
        // every write method here.
        return CoroutinesRoom.execute(__db, true, new DraftRowDeleteTask(this, order), $completion);
    }

    @Override
    public Object insert(final Order o, final Continuation $completion) {
        final Order order = (Order) o;
        return CoroutinesRoom.execute(__db, true, new DraftInsertTask(this, order), $completion);
    }

    @Override
    public Object insertList(final List orders, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new DraftBatchInsertTask(this, orders), $completion);
    }

    @Override
    public Object update(final Order o, final Continuation $completion) {
        final Order order = (Order) o;
        return CoroutinesRoom.execute(__db, true, new UpdateCallable(this, order), $completion);
    }

    @Override
    public Object updateList(final List orders, final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new CountCallable3(this, orders), $completion);
    }

    @Override
    public Object updateAll(final List orders,
            final Continuation $completion) {
        // withTransaction wraps the suspend block in one Room transaction, so all of its updates
        // commit together, or all roll back if it throws.
        return RoomDatabaseKt.withTransaction(__db, new SuspendDispatcher(this, orders, 3), $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, after endTransaction, so it returns for reuse even when the delete
                // throws.
                final SupportSQLiteStatement _stmt = __orderDeleteAllStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only when the delete succeeded, so endTransaction commits; any
                        // exception skips this line and endTransaction rolls back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __orderDeleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object queryOne(final SimpleSQLiteQuery query,
            final Continuation $completion) {
        // The CancellationSignal lets coroutine cancellation abort the read, and false keeps it
        // off the transaction dispatcher.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new OrderFirstRowCallable(this, query), $completion);
    }

    @Override
    public Flow observeOne(final SimpleSQLiteQuery query) {
        final String[] _tables = new String[] {"Order"};
        // The Flow re-runs the task and emits whenever Order is invalidated; changes to other
        // tables the query reads do not trigger it.
        return CoroutinesRoom.createFlow(__db, false, _tables, new MappedFirstRowQueryC(this, query));
    }

    @Override
    public Flow observeList(final SimpleSQLiteQuery query) {
        final String[] _tables = new String[] {"Order"};
        return CoroutinesRoom.createFlow(__db, false, _tables, new MappedRowsQueryB(this, query));
    }

    @Override
    public Object queryList(final SimpleSQLiteQuery query,
            final Continuation $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Uses the same task class as observeList, so one-shot and observed lists are mapped
        // alike.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new MappedRowsQueryB(this, query), $completion);
    }

    @Override
    public PagingSource<Integer, Order> pagingSource() {
        // The explicit select list fixes the column order that convertRows reads by index. Rows
        // come newest createdAt first, and rows with NULL createdAt come last, since SQLite sorts
        // NULL below every value. Example: createdAt 300, NULL, 100 come out as 300, 100, NULL.
        final String _sql = "SELECT `Order`.`id` AS `id`, `Order`.`origin` AS `origin`, `Order`.`productId` AS `productId`, `Order`.`payment` AS `payment`, `Order`.`cardCount` AS `cardCount`, `Order`.`thumbUrl` AS `thumbUrl`, `Order`.`createdAt` AS `createdAt`, `Order`.`updatedAt` AS `updatedAt` FROM `Order` ORDER BY createdAt DESC";
        // The query has no placeholders, so the pooled statement is acquired with zero argument
        // slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tables = new String[] {"Order"};
        // Room's LimitOffsetPagingSource loads each page by adding LIMIT and OFFSET to this query,
        // and invalidates itself when a listed table changes, so the paged list refreshes after
        // writes.
        return new LimitOffsetPagingSource<Order>(_statement, __db, _tables) {
            @Override
            public final ArrayList<Order> convertRows(final Cursor cursor) {
                // Indices 0 to 7 mirror the SELECT list above; reordering or adding a column there
                // without changing these would read the wrong fields.
                final int _cursorIndexOfId = 0;
                final int _cursorIndexOfOrigin = 1;
                final int _cursorIndexOfProductId = 2;
                final int _cursorIndexOfPayment = 3;
                final int _cursorIndexOfCardCount = 4;
                final int _cursorIndexOfThumbUrl = 5;
                final int _cursorIndexOfCreatedAt = 6;
                final int _cursorIndexOfUpdatedAt = 7;
                final int _resultCount = cursor.getCount();
                // The list is presized to the cursor's row count, so it does not grow while rows
                // are added.
                final ArrayList<Order> _result = new ArrayList<Order>(_resultCount);
                // moveToNext walks from the cursor's current position, building one Order per
                // remaining row.
                while (cursor.moveToNext()) {
                    final Integer _tmpOrderId;
                    if (cursor.isNull(_cursorIndexOfId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = cursor.getInt(_cursorIndexOfId);
                    }
                    // The nullable Integer goes to toOrderId, so a NULL id reaches the converter
                    // as null.
                    final OrderId _tmp_orderId = __typeConverters.toOrderId(_tmpOrderId);
                    final String _tmpOrigin;
                    if (cursor.isNull(_cursorIndexOfOrigin)) {
                        _tmpOrigin = null;
                    } else {
                        _tmpOrigin = cursor.getString(_cursorIndexOfOrigin);
                    }
                    final int _tmpProductId;
                    // productId is a primitive int in the entity, so it is read with getInt and no
                    // null check.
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
                    // longToInstant receives null for a NULL column, mirroring how a null from
                    // instantToLong was stored.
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
                    // Constructor arguments run orderId, origin, productId, payment, cardCount,
                    // thumbUrl, createdAt, updatedAt, the same order as the select list.
                    final Order _item = new Order(_tmp_orderId,_tmpOrigin,_tmpProductId,_tmpPayment,_tmpCardCount,_tmpThumbUrl,_tmpCreatedAt,_tmpUpdatedAt);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Columns absent from the cursor are read as null or 0.
    public static Order readOrder(OrderDao_Impl dao, final Cursor cursor) {
        // Unlike convertRows, which assumes the paging SELECT's order, columns here are found by
        // name; getColumnIndex gives -1 for a missing one.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfOrigin = CursorUtil.getColumnIndex(cursor, "origin");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(cursor, "productId");
        final int _cursorIndexOfPayment = CursorUtil.getColumnIndex(cursor, "payment");
        final int _cursorIndexOfCardCount = CursorUtil.getColumnIndex(cursor, "cardCount");
        final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(cursor, "thumbUrl");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updatedAt");
        final OrderId _tmpId;
        if (_cursorIndexOfId == -1) {
          _tmpId = null;
        } else {
          final Integer _tmp;
          // isNull is checked before getInt so that SQL NULL stays null instead of becoming 0.
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfId);
          }
          _tmpId = dao.__typeConverters.toOrderId(_tmp);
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
        // productId is a primitive int, so a missing column yields 0 and a present one is read
        // with getInt, with no null check.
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
          // The nullable Long goes to longToInstant, so a NULL createdAt reaches the converter as
          // null.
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
        // Constructor arguments follow the same order as the insert columns and the paging query.
        return new Order(_tmpId,_tmpOrigin,_tmpProductId,_tmpPayment,_tmpCardCount,_tmpThumbUrl,_tmpCreatedAt,_tmpUpdatedAt);
    }
}
