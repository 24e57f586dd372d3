/*
 * Provides Room data access for the Recipient table, whose rows tie a recipient id to an addressee
 * held as a ContactId, a name and an OrderId. The constructor builds insert, delete and update
 * adapters whose SQL and bind methods share one parameter order, and fromCursor maps a cursor row
 * back into a Recipient. Every suspend method wraps its work in a Callable or transaction block
 * and hands it to CoroutinesRoom.execute or RoomDatabaseKt.withTransaction with the database in
 * db; the observe methods build flows on the Recipient table with CoroutinesRoom.createFlow.
 * Modifying calls run on Room's transaction dispatcher, while queryList and queryOne use the query
 * dispatcher with a CancellationSignal.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.Recipient;

import com.wellevex.pokamax.data.ContactId;
import com.wellevex.pokamax.data.OrderId;
import com.wellevex.pokamax.data.RecipientId;

import java.util.List;

public final class RecipientDaoImpl extends RecipientDao {
    public final TypeConverters __converters = new TypeConverters();
    public final RoomDatabase db;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public RecipientDaoImpl(RoomDatabase __db) {
        super("Recipient", __db);
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // INSERT OR IGNORE skips a recipient that clashes with an existing row on the
                // primary key or another unique constraint; bind fills the four parameters in
                // column order: id, addresseeId, recipientName, orderId.
                return "INSERT OR IGNORE INTO `Recipient` (`id`,`addresseeId`,`recipientName`,`orderId`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Recipient entity = (Recipient) o;
                Integer _tmp = TypeConverters.toInt(entity.recipientId);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)_tmp.intValue());
                }
                // Each id wrapper is unwrapped by TypeConverters.toInt; a null result is bound as
                // SQL NULL, so an absent addressee or order is stored as NULL rather than a
                // number.
                Integer _tmp2 = TypeConverters.toInt(entity.addresseeId);
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)_tmp2.intValue());
                }
                String recipientName = entity.recipientName;
                // bindString rejects null, which is why a null name goes through bindNull.
                if (recipientName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recipientName);
                }
                Integer _tmp3 = TypeConverters.toInt(entity.orderId);
                if (_tmp3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)_tmp3.intValue());
                }
            }
        };
        // Deletes by id alone; a null id turns the clause into id = NULL, which matches no row, so
        // nothing is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `Recipient` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Recipient entity = (Recipient) o;
                Integer _tmp = TypeConverters.toInt(entity.recipientId);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)_tmp.intValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // UPDATE OR IGNORE sets all four columns on the row whose id matches and leaves
                // the row unchanged, without an error, if the new values clash on a unique
                // constraint.
                return "UPDATE OR IGNORE `Recipient` SET `id` = ?,`addresseeId` = ?,`recipientName` = ?,`orderId` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Recipient entity = (Recipient) o;
                Integer _tmp = TypeConverters.toInt(entity.recipientId);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)_tmp.intValue());
                }
                Integer _tmp2 = TypeConverters.toInt(entity.addresseeId);
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)_tmp2.intValue());
                }
                String recipientName = entity.recipientName;
                if (recipientName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recipientName);
                }
                Integer _tmp3 = TypeConverters.toInt(entity.orderId);
                if (_tmp3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)_tmp3.intValue());
                }
                // Parameter 5 belongs to the WHERE clause and repeats the id bound at 1, so an
                // update never moves a row to another id and a null id updates nothing.
                Integer _tmp4 = TypeConverters.toInt(entity.recipientId);
                if (_tmp4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)_tmp4.intValue());
                }
            }
        };
    }

    // Maps the current cursor row to a Recipient; columns missing from the result read as null.
    public static Recipient fromCursor(RecipientDaoImpl dao, Cursor cursor) {
        // Columns are found by name, so a query may select them in any order or only some of them.
        int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
        int columnIndex2 = CursorUtil.getColumnIndex(cursor, "addresseeId");
        int columnIndex3 = CursorUtil.getColumnIndex(cursor, "recipientName");
        int columnIndex4 = CursorUtil.getColumnIndex(cursor, "orderId");
        RecipientId recipientId;
        if (columnIndex == -1) {
            recipientId = null;
        } else {
            Integer _tmp;
            if (cursor.isNull(columnIndex)) {
                _tmp = null;
            } else {
                _tmp = Integer.valueOf(cursor.getInt(columnIndex));
            }
            // The id is wrapped directly in a new RecipientId instead of going through
            // TypeConverters; a SQL NULL leaves the field null rather than wrapping null.
            if (_tmp != null) {
                recipientId = new RecipientId(_tmp);
            } else {
                recipientId = null;
            }
        }
        ContactId addresseeId;
        if (columnIndex2 == -1) {
            addresseeId = null;
        } else {
            Integer _tmp2;
            if (cursor.isNull(columnIndex2)) {
                _tmp2 = null;
            } else {
                _tmp2 = Integer.valueOf(cursor.getInt(columnIndex2));
            }
            // The addressee is read as a ContactId through the same converter readContact uses for
            // a Contact's own id.
            addresseeId = TypeConverters.toContactId(_tmp2);
        }
        String recipientName;
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            recipientName = null;
        } else {
            recipientName = cursor.getString(columnIndex3);
        }
        // orderId keeps its initial null only when the column is absent; a present column, even
        // holding NULL, goes through TypeConverters.toOrderId, which decides the value.
        OrderId orderId = null;
        if (columnIndex4 != -1) {
            Integer _tmp3;
            if (cursor.isNull(columnIndex4)) {
                _tmp3 = null;
            } else {
                _tmp3 = Integer.valueOf(cursor.getInt(columnIndex4));
            }
            orderId = TypeConverters.toOrderId(_tmp3);
        }
        // Arguments follow the adapters' parameter order.
        return new Recipient(recipientId, addresseeId, recipientName, orderId);
    }

    @Override
    public final Object delete(Recipient o, Continuation continuation) {
        Recipient recipient = (Recipient) o;
        IntResultTaskB callable = new IntResultTaskB(this, recipient);
        // true selects Room's transaction dispatcher; if the database is already inside a
        // transaction, CoroutinesRoom calls the task directly so it joins that transaction.
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object insert(Recipient o, Continuation continuation) {
        Recipient recipient = (Recipient) o;
        LongResultQuery callable = new LongResultQuery(this, recipient);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object insertList(List list, Continuation continuation) {
        LongArrayInsertTaskB callable = new LongArrayInsertTaskB(this, list);
        // The whole list goes to one callable and one execute call.
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object queryList(SimpleSQLiteQuery query, Continuation continuation) {
        // A new CancellationSignal per call lets Room abort the query when the calling coroutine
        // is cancelled.
        CancellationSignal signal = new CancellationSignal();
        CursorMapLoader callable = new CursorMapLoader(this, query);
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    @Override
    public final Flow observeList(SimpleSQLiteQuery query) {
        // Re-emits only on changes to the Recipient table; a query that also reads other tables
        // does not re-emit when only those change.
        String[] tables = {"Recipient"};
        ListItemsQuery callable = new ListItemsQuery(this, query);
        return CoroutinesRoom.createFlow(db, false, tables, callable);
    }

    @Override
    public final Object queryOne(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        FirstItemQuery callable = new FirstItemQuery(this, query);
        // queryOne and observeOne share FirstItemQuery, so both map the first row the same way.
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    @Override
    public final Flow observeOne(SimpleSQLiteQuery query) {
        String[] tables = {"Recipient"};
        FirstItemQuery callable = new FirstItemQuery(this, query);
        return CoroutinesRoom.createFlow(db, false, tables, callable);
    }

    @Override
    public final Object update(Recipient o, Continuation continuation) {
        Recipient recipient = (Recipient) o;
        // Runs on the transaction dispatcher like delete, handing the task this DAO and the
        // recipient.
        DraftDeleteTask callable = new DraftDeleteTask(this, recipient);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object updateList(List list, Continuation continuation) {
        BatchDraftDeleteTask callable = new BatchDraftDeleteTask(this, list);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object updateAll(List recipientList, Continuation continuation) {
        SwitchFunction transaction = new SwitchFunction(this, recipientList, 3);
        // withTransaction wraps the block in one transaction, so everything it writes across the
        // list commits or rolls back together.
        return RoomDatabaseKt.withTransaction(db, transaction, continuation);
    }
}
