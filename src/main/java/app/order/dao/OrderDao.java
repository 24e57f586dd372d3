/*
 * Loads Contact, OrderDetails and Recipient rows from a Room database and builds model objects
 * from them, either through one-shot or observed queries built by the caller. queryOne runs the
 * caller's query once as a suspend call, and observeOne returns a Flow that re-runs it. The three
 * fill methods take a LongSparseArray whose keys are row ids and fill its values in place.
 * fillRecipients first calls fillContacts so that each recipient carries its addressee Contact. A
 * map with more than 999 keys is not queried directly; it is handed to RelationUtil in pieces
 * along with a loader object.
 */
package app.order.dao;

import androidx.room.util.RelationUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.LongSparseArray;


import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model.Contact;
import app.model.OrderDetails;
import app.model.Recipient;
import app.model2.FullRecipient;

import com.wellevex.pokamax.data.ContactId;
import com.wellevex.pokamax.data.OrderId;
import com.wellevex.pokamax.data.RecipientId;

import app.converters.TypeConverters;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.time.LocalDate;
import java.util.ArrayList;

public final class OrderDao extends OrderKeyedDao {
    public final RoomDatabase _db;
    public final TypeConverters _typeConverters = new TypeConverters();

    public OrderDao(RoomDatabase db) {
        super("Order", db);
        this._db = db;
    }

    @Override
    public final Object queryOne(SupportSQLiteQuery supportSQLiteQuery, Continuation continuation) {
        // Runs the callable off the main thread without a transaction (false); the
        // CancellationSignal lets coroutine cancellation also cancel the running SQLite query.
        return CoroutinesRoom.execute(this._db, false, new CancellationSignal(), new OrderLoadCallable2(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final Flow observeOne(SupportSQLiteQuery supportSQLiteQuery) {
        // The flow re-runs the callable whenever any of these four tables changes, so edits to
        // related contacts, details or recipients emit a new value too.
        return CoroutinesRoom.createFlow(_db, false, new String[]{"OrderDetails", "Contact", "Recipient", "Order"}, new OrderLoadCallable(this, supportSQLiteQuery));
    }

    /**
     * Keys are contact ids, and the values are usually placeholders. Each key that has a matching
     * row gets a new Contact. A key with no row keeps its old value, and an empty map returns
     * before any query runs.
     */
    public final void fillContacts(LongSparseArray<Contact> longSparseArray) {
        if (longSparseArray.size() == 0) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (longSparseArray.size() > 999) {
            // The false flag marks this relation as one object per key, not a list.
            RelationUtil.recursiveFetchLongSparseArray(longSparseArray, false, new ContactsLoader(this));
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `id`,`birthday`,`company`,`title`,`firstname`,`lastname`,`street`,`zip`,`city`,`state`,`countryId`,`country`,`locationUrl` FROM `Contact` WHERE `id` IN (");
        int size = longSparseArray.size();
        // Adds one comma-separated placeholder per key, so three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(sql, size);
        sql.append(")");
        // The argument count sizes the pooled query's bind slots to match the placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), size);
        // SQLite bind indices start at 1, so the key at map index 0 binds to argument 1.
        int argIndex = 1;
        for (int index = 0; index < longSparseArray.size(); index++) {
            query.bindLong(argIndex, longSparseArray.keyAt(index));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this._db, query, false);
        try {
            // Without an id column no row can be matched, so the map is left as it was; the
            // finally block still closes the cursor.
            int keyIndex = CursorUtil.getColumnIndex(cursor, "id");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                // Rows whose key is not in the map are skipped; put replaces the placeholder
                // stored for that key.
                if (longSparseArray.containsKey(key)) {
                    // Column positions follow the SELECT list, so 0 is id and 12 is locationUrl.
                    Integer idValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    ContactId contactId = TypeConverters.toContactId(idValue);
                    LocalDate birthday = TypeConverters.toLocalDate(cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)));
                    String company = cursor.isNull(2) ? null : cursor.getString(2);
                    String title = cursor.isNull(3) ? null : cursor.getString(3);
                    String firstname = cursor.isNull(4) ? null : cursor.getString(4);
                    String lastname = cursor.isNull(5) ? null : cursor.getString(5);
                    String street = cursor.isNull(6) ? null : cursor.getString(6);
                    String zip = cursor.isNull(7) ? null : cursor.getString(7);
                    String city = cursor.isNull(8) ? null : cursor.getString(8);
                    String state = cursor.isNull(9) ? null : cursor.getString(9);
                    // countryId is read as a plain int with no null check, unlike the other
                    // columns.
                    int countryId = cursor.getInt(10);
                    String country = cursor.isNull(11) ? null : cursor.getString(11);
                    String locationUrl = cursor.isNull(12) ? null : cursor.getString(12);
                    longSparseArray.put(key, new Contact(contactId, birthday, company, title, firstname, lastname, street, zip, city, state, countryId, country, locationUrl));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Follows the same steps as fillContacts, keyed by orderId: each key that has a row gets an
     * OrderDetails built from its orderId and paymentUrl.
     */
    public final void fillOrderDetails(LongSparseArray<OrderDetails> longSparseArray) {
        if (longSparseArray.size() == 0) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (longSparseArray.size() > 999) {
            // The false flag means one OrderDetails per key.
            RelationUtil.recursiveFetchLongSparseArray(longSparseArray, false, new RecipientsLoader(this));
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `orderId`,`paymentUrl` FROM `OrderDetails` WHERE `orderId` IN (");
        int size = longSparseArray.size();
        StringUtil.appendPlaceholders(sql, size);
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), size);
        int argIndex = 1;
        for (int index = 0; index < longSparseArray.size(); index++) {
            query.bindLong(argIndex, longSparseArray.keyAt(index));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this._db, query, false);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "orderId");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (longSparseArray.containsKey(key)) {
                    Integer idValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    OrderId orderId = TypeConverters.toOrderId(idValue);
                    longSparseArray.put(key, new OrderDetails(orderId, cursor.isNull(1) ? null : cursor.getString(1)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Keys are order ids, and each value is a list the caller has already put in. Every Recipient
     * row whose orderId is a key is added to that key's list as a FullRecipient. A key whose value
     * is null gets nothing.
     */
    public final void fillRecipients(LongSparseArray<ArrayList<FullRecipient>> longSparseArray) {
        if (longSparseArray.size() == 0) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (longSparseArray.size() > 999) {
            // The true flag means each key maps to a list of recipients.
            RelationUtil.recursiveFetchLongSparseArray(longSparseArray, true, new FrontImagesLoader(this));
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `id`,`addresseeId`,`recipientName`,`orderId` FROM `Recipient` WHERE `orderId` IN (");
        int size = longSparseArray.size();
        StringUtil.appendPlaceholders(sql, size);
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), size);
        int argIndex = 1;
        for (int index = 0; index < longSparseArray.size(); index++) {
            query.bindLong(argIndex, longSparseArray.keyAt(index));
            argIndex++;
        }
        // Room may copy this cursor (true), and the cursor is traversed twice below.
        Cursor cursor = DBUtil.query(this._db, query, true);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "orderId");
            if (keyIndex == -1) {
                return;
            }
            // First pass collects the addressee keys so their contacts are loaded together
            LongSparseArray<Contact> contactMap = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                Long contactKey = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                if (contactKey != null) {
                    // Null values act as placeholders, and putting an existing key keeps one
                    // entry, so an addressee shared by several recipients is loaded once.
                    contactMap.put(contactKey, null);
                }
            }
            // Rewinds to before the first row so the second loop starts again from row 0.
            cursor.moveToPosition(-1);
            // Loads every collected contact in one batch before recipients are built; an id with
            // no Contact row keeps a null value.
            fillContacts(contactMap);
            while (cursor.moveToNext()) {
                // The null default skips rows whose orderId is not a key or whose list is null.
                ArrayList<FullRecipient> recipients = longSparseArray.get(cursor.getLong(keyIndex), null);
                if (recipients != null) {
                    Integer idValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    // A NULL id gives a null RecipientId rather than one built from 0.
                    RecipientId recipientId = idValue == null ? null : new RecipientId(idValue.intValue());
                    Integer addresseeValue = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    ContactId contactId = TypeConverters.toContactId(addresseeValue);
                    Recipient recipient = new Recipient(recipientId, contactId, cursor.isNull(2) ? null : cursor.getString(2), TypeConverters.toOrderId(cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3))));
                    // Reads column 1 again, as a long, to look up the contact loaded above:
                    // addresseeId 7 takes contactMap entry 7, or null if no Contact row matched.
                    Long addresseeKey = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                    recipients.add(new FullRecipient(recipient, addresseeKey != null ? contactMap.get(addresseeKey.longValue(), null) : null));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
