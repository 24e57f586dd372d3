/*
 * Implements Room data access for the Contact table. The constructor builds three adapters whose
 * SQL strings and bind methods must agree on parameter order, plus two shared statements for
 * deleting by id and deleting all rows, and readContact maps a cursor row back into a Contact.
 * Every suspend method wraps its work in a Callable or transaction block and hands it to
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction with the database in db, while the
 * observe methods build flows with CoroutinesRoom.createFlow. Modifying calls pass true so the
 * callable runs on Room's transaction dispatcher; queryList and queryOne pass false with a
 * CancellationSignal so the query can be cancelled along with its coroutine.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.Contact;

import com.wellevex.pokamax.data.ContactId;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactDaoImpl extends ContactDaoBase {
    public final TypeConverters __converters = new TypeConverters();
    public final RoomDatabase db;
    /**
     * Inserts with INSERT OR IGNORE, so a Contact that clashes with an existing row on the primary
     * key or another unique constraint is skipped without raising an error.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared statements are compiled once and lent out through acquire and release; each acquire
     * must be matched by a release, as deleteAll does in a finally block.
     */
    public final ContactDeleteByIdStatement deleteByIdStatement;
    public final ContactDeleteAllStatement deleteAllStatement;

    public ContactDaoImpl(RoomDatabase __db) {
        super("Contact", __db);
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // The column list fixes the parameter order used by bind: id is 1, birthday 2, and
                // so on to locationUrl at 13; a new column needs a matching bind at the same
                // index.
                return "INSERT OR IGNORE INTO `Contact` (`id`,`birthday`,`company`,`title`,`firstname`,`lastname`,`street`,`zip`,`city`,`state`,`countryId`,`country`,`locationUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Contact entity = (Contact) o;
                // TypeConverters.toInt unwraps the ContactId; when it gives null the parameter is
                // bound as SQL NULL rather than a number.
                Integer _tmp2 = TypeConverters.toInt(entity.contactId);
                if (_tmp2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)_tmp2.intValue());
                }
                LocalDate birthday = entity.birthday;
                Long _tmp;
                if (birthday != null) {
                    // Birthdays are stored as epoch days: the epoch day itself is 0, the next day
                    // 1 and the day before -1, so earlier birthdays become negative numbers that
                    // bindLong takes as they are.
                    _tmp = Long.valueOf(birthday.toEpochDay());
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp.longValue());
                }
                String company = entity.company;
                // Each text field follows this pattern; bindString rejects null, so a null field
                // must go through bindNull instead.
                if (company == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, company);
                }
                String title = entity.title;
                if (title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, title);
                }
                String firstname = entity.firstname;
                if (firstname == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, firstname);
                }
                String lastname = entity.lastname;
                if (lastname == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, lastname);
                }
                String street = entity.street;
                if (street == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, street);
                }
                String zip = entity.zip;
                if (zip == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, zip);
                }
                String city = entity.city;
                if (city == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, city);
                }
                String state = entity.state;
                if (state == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, state);
                }
                // countryId is a primitive int, so it has no null branch and is always bound,
                // widened to long.
                statement.bindLong(11, (long)entity.countryId);
                String country = entity.country;
                if (country == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, country);
                }
                String locationUrl = entity.locationUrl;
                if (locationUrl == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, locationUrl);
                }
            }
        };
        // Deletes by id alone, ignoring every other field; if the id converts to null the clause
        // becomes id = NULL, which matches no row in SQL, so nothing is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `Contact` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Contact entity = (Contact) o;
                Integer _tmp = TypeConverters.toInt(entity.contactId);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)_tmp.intValue());
                }
            }
        };
        // UPDATE OR IGNORE rewrites all thirteen columns of the row whose id matches; if the new
        // values clash with another row on a unique constraint, the row is left unchanged and no
        // error is raised.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "UPDATE OR IGNORE `Contact` SET `id` = ?,`birthday` = ?,`company` = ?,`title` = ?,`firstname` = ?,`lastname` = ?,`street` = ?,`zip` = ?,`city` = ?,`state` = ?,`countryId` = ?,`country` = ?,`locationUrl` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Contact entity = (Contact) o;
                Integer _tmp2 = TypeConverters.toInt(entity.contactId);
                if (_tmp2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long)_tmp2.intValue());
                }
                // Same epoch-day encoding as the insert adapter, so both paths store birthdays
                // alike and readContact reads them back the same way.
                LocalDate birthday = entity.birthday;
                Long _tmp;
                if (birthday != null) {
                    _tmp = Long.valueOf(birthday.toEpochDay());
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp.longValue());
                }
                String company34 = entity.company;
                if (company34 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, company34);
                }
                String title2 = entity.title;
                if (title2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, title2);
                }
                String firstname2 = entity.firstname;
                if (firstname2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, firstname2);
                }
                String lastname2 = entity.lastname;
                if (lastname2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, lastname2);
                }
                String street2 = entity.street;
                if (street2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, street2);
                }
                String zip3 = entity.zip;
                if (zip3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, zip3);
                }
                String city4 = entity.city;
                if (city4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, city4);
                }
                String state3 = entity.state;
                if (state3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, state3);
                }
                statement.bindLong(11, (long)entity.countryId);
                String country2 = entity.country;
                if (country2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, country2);
                }
                String locationUrl = entity.locationUrl;
                if (locationUrl == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, locationUrl);
                }
                // Parameter 14 feeds the WHERE clause with the same id bound at 1, so an update
                // never moves a row to another id; a null id matches no row and the update changes
                // nothing.
                Integer _tmp3 = TypeConverters.toInt(entity.contactId);
                if (_tmp3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, (long)_tmp3.intValue());
                }
            }
        };
        this.deleteByIdStatement = new ContactDeleteByIdStatement(__db);
        this.deleteAllStatement = new ContactDeleteAllStatement(__db);
    }

    // Maps the current cursor row to a Contact; columns missing from the result read as null (countryId as 0).
    public static Contact readContact(ContactDaoImpl dao, Cursor cursor) {
        ContactId contactId;
        LocalDate birthday;
        String company;
        String title;
        String firstname;
        String lastname;
        String street;
        String zip;
        String city;
        String state;
        String country;
        String locationUrl;
        // Indexes are looked up by name, so the query may list the columns in any order or add
        // others; a name absent from the result gives -1.
        int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
        int columnIndex2 = CursorUtil.getColumnIndex(cursor, "birthday");
        int columnIndex3 = CursorUtil.getColumnIndex(cursor, "company");
        int columnIndex4 = CursorUtil.getColumnIndex(cursor, "title");
        int columnIndex5 = CursorUtil.getColumnIndex(cursor, "firstname");
        int columnIndex6 = CursorUtil.getColumnIndex(cursor, "lastname");
        int columnIndex7 = CursorUtil.getColumnIndex(cursor, "street");
        int columnIndex8 = CursorUtil.getColumnIndex(cursor, "zip");
        int columnIndex9 = CursorUtil.getColumnIndex(cursor, "city");
        int columnIndex10 = CursorUtil.getColumnIndex(cursor, "state");
        int columnIndex11 = CursorUtil.getColumnIndex(cursor, "countryId");
        int columnIndex12 = CursorUtil.getColumnIndex(cursor, "country");
        int columnIndex13 = CursorUtil.getColumnIndex(cursor, "locationUrl");
        if (columnIndex == -1) {
            contactId = null;
        } else {
            Integer id;
            // Reading through a nullable Integer first means TypeConverters.toContactId receives
            // null for a SQL NULL, not a number from getInt.
            if (cursor.isNull(columnIndex)) {
                id = null;
            } else {
                id = Integer.valueOf(cursor.getInt(columnIndex));
            }
            contactId = TypeConverters.toContactId(id);
        }
        if (columnIndex2 == -1) {
            birthday = null;
        } else {
            Long epochDay;
            // Same idea for birthday: a stored NULL reaches TypeConverters.toLocalDate as null,
            // and a number such as -1 is turned back from an epoch day.
            if (cursor.isNull(columnIndex2)) {
                epochDay = null;
            } else {
                epochDay = Long.valueOf(cursor.getLong(columnIndex2));
            }
            birthday = TypeConverters.toLocalDate(epochDay);
        }
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            company = null;
        } else {
            company = cursor.getString(columnIndex3);
        }
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            title = null;
        } else {
            title = cursor.getString(columnIndex4);
        }
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            firstname = null;
        } else {
            firstname = cursor.getString(columnIndex5);
        }
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            lastname = null;
        } else {
            lastname = cursor.getString(columnIndex6);
        }
        if (columnIndex7 == -1 || cursor.isNull(columnIndex7)) {
            street = null;
        } else {
            street = cursor.getString(columnIndex7);
        }
        if (columnIndex8 == -1 || cursor.isNull(columnIndex8)) {
            zip = null;
        } else {
            zip = cursor.getString(columnIndex8);
        }
        if (columnIndex9 == -1 || cursor.isNull(columnIndex9)) {
            city = null;
        } else {
            city = cursor.getString(columnIndex9);
        }
        if (columnIndex10 == -1 || cursor.isNull(columnIndex10)) {
            state = null;
        } else {
            state = cursor.getString(columnIndex10);
        }
        // countryId is a primitive int with no null state, so a present column is read straight
        // with getInt, without an isNull check.
        int countryId;
        if (columnIndex11 == -1) {
            countryId = 0;
        } else {
            countryId = cursor.getInt(columnIndex11);
        }
        if (columnIndex12 == -1 || cursor.isNull(columnIndex12)) {
            country = null;
        } else {
            country = cursor.getString(columnIndex12);
        }
        if (columnIndex13 == -1 || cursor.isNull(columnIndex13)) {
            locationUrl = null;
        } else {
            locationUrl = cursor.getString(columnIndex13);
        }
        // Arguments go in the same order the adapters bind the columns, from id to locationUrl.
        return new Contact(contactId, birthday, company, title, firstname, lastname, street, zip, city, state, countryId, country, locationUrl);
    }

    /**
     * true selects Room's transaction dispatcher for the callable; when the database is already
     * inside a transaction, CoroutinesRoom calls it directly so the write joins that transaction.
     */
    @Override
    public final Object delete(Contact o, Continuation continuation) {
        Contact contact = (Contact) o;
        CardDeleteTask callable = new CardDeleteTask(this, contact);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    /**
     * Follows delete: the insert task runs on the transaction dispatcher and its return value
     * resumes the continuation.
     */
    @Override
    public final Object insert(Contact o, Continuation continuation) {
        Contact contact = (Contact) o;
        CardInsertTask callable = new CardInsertTask(this, contact);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object insertList(List list, Continuation continuation) {
        // The whole list goes to a single callable and a single execute call.
        CardBatchInsertTask callable = new CardBatchInsertTask(this, list);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object queryList(SimpleSQLiteQuery query, Continuation continuation) {
        // A new CancellationSignal per call lets Room abort the SQLite query if the calling
        // coroutine is cancelled; false picks the query dispatcher.
        CancellationSignal signal = new CancellationSignal();
        MappedRowsQueryC callable = new MappedRowsQueryC(this, query);
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    @Override
    public final Flow observeList(SimpleSQLiteQuery query) {
        // The flow reruns its query whenever Room reports a change to the Contact table; a raw
        // query that also reads other tables does not re-emit when only those change.
        String[] tables = {"Contact"};
        QueryListTask callable = new QueryListTask(this, query);
        return CoroutinesRoom.createFlow(db, false, tables, callable);
    }

    @Override
    public final Object insertNew(List<? extends Contact> list, Continuation<? super Unit> continuation) {
        // withTransaction runs the block in one transaction, so everything it writes commits
        // together or, if it throws, rolls back together.
        SuspendDispatcher1 transaction = new SuspendDispatcher1(this, list, 0);
        return RoomDatabaseKt.withTransaction(db, transaction, continuation);
    }

    @Override
    public final Object queryOne(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        // Uses the same MappedFirstRowQuery as observeOne, so a one-shot read and an observed read
        // map rows the same way.
        MappedFirstRowQuery callable = new MappedFirstRowQuery(this, query);
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    @Override
    public final Flow observeOne(SimpleSQLiteQuery query) {
        // Re-emits only when the Contact table changes, like observeList.
        String[] tables = {"Contact"};
        MappedFirstRowQuery callable = new MappedFirstRowQuery(this, query);
        return CoroutinesRoom.createFlow(db, false, tables, callable);
    }

    @Override
    public final Object update(Contact o, Continuation continuation) {
        // Runs on the transaction dispatcher like delete; the task receives this DAO and the
        // Contact.
        Contact contact = (Contact) o;
        DeleteCountCallable5 callable = new DeleteCountCallable5(this, contact);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object updateList(List list, Continuation continuation) {
        // The list version of update, handed to one callable.
        CountCallable2 callable = new CountCallable2(this, list);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object upsert(Contact o, Continuation continuation) {
        Contact contact = (Contact) o;
        // Wrapped in withTransaction so all steps of the block commit as one unit or roll back
        // together.
        SuspendDispatcher2 transaction = new SuspendDispatcher2(this, contact, 0);
        return RoomDatabaseKt.withTransaction(db, transaction, continuation);
    }

    @Override
    public final Object updateAll(List<? extends Contact> list, Continuation<? super Unit> continuation) {
        // Same transaction wrapping as insertNew, applied to the list.
        SuspendDispatcher transaction = new SuspendDispatcher(this, list, 0);
        return RoomDatabaseKt.withTransaction(db, transaction, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ContactDaoImpl dao = ContactDaoImpl.this;
                SharedSQLiteStatement deleteAllStatement = dao.deleteAllStatement;
                RoomDatabase db = dao.db;
                // The statement is acquired before the transaction and released in the outer
                // finally, so it returns for reuse even if the delete or the commit throws.
                SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        // Reached only when executeUpdateDelete returns, so on an exception
                        // endTransaction rolls the delete back and the error leaves call.
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(stmt);
                }
                // The count of removed rows is discarded; an empty table still succeeds and yields
                // Unit.
                return result;
            }
        };
        // The callable opens its own transaction; true only chooses the dispatcher it runs on.
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    @Override
    public final Object deleteById(ContactId id, Continuation continuation) {
        // Needs only the id, so a caller can delete without loading the Contact first.
        ContactIdDeleteTask callable = new ContactIdDeleteTask(this, id);
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }
}
