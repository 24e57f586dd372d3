package app.dao;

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
    public final a2.r_2 db;
    public final a2.i_2 insertAdapter;
    public final a2.i_2 deleteAdapter;
    public final a2.i_2 updateAdapter;

    public RecipientDaoImpl(a2.r_2 __db) {
        super("Recipient", __db);
        this.db = __db;
        this.insertAdapter = new a2.i_2(__db, 1) {
            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Recipient` (`id`,`addresseeId`,`recipientName`,`orderId`) VALUES (?,?,?,?)";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Recipient entity = (Recipient) o;
                Integer _tmp = TypeConverters.toInt(entity.id);
                if (_tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, (long)_tmp.intValue());
                }
                Integer _tmp2 = TypeConverters.toInt(entity.addresseeId);
                if (_tmp2 == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, (long)_tmp2.intValue());
                }
                String recipientName = entity.recipientName;
                if (recipientName == null) {
                    statement.H(3);
                } else {
                    statement.u(3, recipientName);
                }
                Integer _tmp3 = TypeConverters.toInt(entity.orderId);
                if (_tmp3 == null) {
                    statement.H(4);
                } else {
                    statement.i0(4, (long)_tmp3.intValue());
                }
            }
        };
        this.deleteAdapter = new a2.i_2(__db, 0) {
            @Override
            public final String c() {
                return "DELETE FROM `Recipient` WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Recipient entity = (Recipient) o;
                Integer _tmp = TypeConverters.toInt(entity.id);
                if (_tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, (long)_tmp.intValue());
                }
            }
        };
        this.updateAdapter = new a2.i_2(__db, 0) {
            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Recipient` SET `id` = ?,`addresseeId` = ?,`recipientName` = ?,`orderId` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Recipient entity = (Recipient) o;
                Integer _tmp = TypeConverters.toInt(entity.id);
                if (_tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, (long)_tmp.intValue());
                }
                Integer _tmp2 = TypeConverters.toInt(entity.addresseeId);
                if (_tmp2 == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, (long)_tmp2.intValue());
                }
                String recipientName = entity.recipientName;
                if (recipientName == null) {
                    statement.H(3);
                } else {
                    statement.u(3, recipientName);
                }
                Integer _tmp3 = TypeConverters.toInt(entity.orderId);
                if (_tmp3 == null) {
                    statement.H(4);
                } else {
                    statement.i0(4, (long)_tmp3.intValue());
                }
                Integer _tmp4 = TypeConverters.toInt(entity.id);
                if (_tmp4 == null) {
                    statement.H(5);
                } else {
                    statement.i0(5, (long)_tmp4.intValue());
                }
            }
        };
    }

    // Maps the current cursor row to a Recipient; columns missing from the result read as null.
    public static Recipient readRecipient(RecipientDaoImpl dao, Cursor cursor) {
        int columnIndex = e2.a_2.a(cursor, "id");
        int columnIndex2 = e2.a_2.a(cursor, "addresseeId");
        int columnIndex3 = e2.a_2.a(cursor, "recipientName");
        int columnIndex4 = e2.a_2.a(cursor, "orderId");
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
            addresseeId = TypeConverters.toContactId(_tmp2);
        }
        String recipientName;
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            recipientName = null;
        } else {
            recipientName = cursor.getString(columnIndex3);
        }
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
        return new Recipient(recipientId, addresseeId, recipientName, orderId);
    }

    @Override
    public final Object updateRow(Object o, rb.d_2 continuation) {
        Recipient recipient = (Recipient) o;
        RecipientUpdateRowCallable callable = new RecipientUpdateRowCallable(this, recipient);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object insert(Object o, rb.d_2 continuation) {
        Recipient recipient = (Recipient) o;
        RecipientInsertCallable callable = new RecipientInsertCallable(this, recipient);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object insertList(List list, BaseDao.SaveAllContinuation continuation) {
        RecipientInsertListCallable callable = new RecipientInsertListCallable(this, list);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object queryList(g2.a_2 query, tb.c_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        RecipientQueryListCallable callable = new RecipientQueryListCallable(this, query);
        return a2.f_2.f(db, false, signal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeList(g2.a_2 query) {
        String[] tables = {"Recipient"};
        RecipientObserveListCallable callable = new RecipientObserveListCallable(this, query);
        return a2.f_2.c(db, false, tables, callable);
    }

    @Override
    public final Object queryOne(g2.a_2 query, rb.d_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        RecipientQueryOneCallable callable = new RecipientQueryOneCallable(this, query);
        return a2.f_2.f(db, false, signal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeOne(g2.a_2 query) {
        String[] tables = {"Recipient"};
        RecipientObserveOneCallable callable = new RecipientObserveOneCallable(this, query);
        return a2.f_2.c(db, false, tables, callable);
    }

    @Override
    public final Object update(Object o, rb.d_2 continuation) {
        Recipient recipient = (Recipient) o;
        RecipientUpdateCallable callable = new RecipientUpdateCallable(this, recipient);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object updateList(List list, BaseDao.SaveAllContinuation continuation) {
        RecipientUpdateListCallable callable = new RecipientUpdateListCallable(this, list);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object updateAll(List<? extends Recipient> recipientList, rb.d_2<? super nb.p_2> continuation) {
        RecipientUpdateAllTransaction transaction = new RecipientUpdateAllTransaction(this, recipientList, 3);
        return a2.t_2.a(db, transaction, continuation);
    }
}
