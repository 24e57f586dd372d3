package app.order.dao;

import a2.v_2;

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

import converters.TypeConverters;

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
    public final Object loadOrders(SupportSQLiteQuery supportSQLiteQuery, Continuation continuation) {
        return a2.f_2.f(this._db, false, new CancellationSignal(), new OrderLoadCallable2(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final Flow observeOrders(SupportSQLiteQuery supportSQLiteQuery) {
        return a2.f_2.c(_db, false, new String[]{"OrderDetails", "Contact", "Recipient", "Order"}, new OrderLoadCallable(this, supportSQLiteQuery));
    }

    public final void fillContacts(r.f_2<Contact> longSparseArray) {
        if (longSparseArray.l() == 0) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (longSparseArray.l() > 999) {
            TypeConverters.fetchInChunks(longSparseArray, false, new ContactsLoader(this, 1));
            return;
        }
        StringBuilder sql = androidx.activity.h_2.c("SELECT `id`,`birthday`,`company`,`title`,`firstname`,`lastname`,`street`,`zip`,`city`,`state`,`countryId`,`country`,`locationUrl` FROM `Contact` WHERE `id` IN (");
        int size = longSparseArray.l();
        a2.f_2.a(size, sql);
        sql.append(")");
        v_2 query = v_2.a_2.a(size, sql.toString());
        int argIndex = 1;
        for (int index = 0; index < longSparseArray.l(); index++) {
            query.i0(argIndex, longSparseArray.j(index));
            argIndex++;
        }
        Cursor cursor = e2.b_2.a(this._db, query, false);
        try {
            int keyIndex = e2.a_2.a(cursor, "id");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (longSparseArray.e(key)) {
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
                    int countryId = cursor.getInt(10);
                    String country = cursor.isNull(11) ? null : cursor.getString(11);
                    String locationUrl = cursor.isNull(12) ? null : cursor.getString(12);
                    longSparseArray.k(key, new Contact(contactId, birthday, company, title, firstname, lastname, street, zip, city, state, countryId, country, locationUrl));
                }
            }
        } finally {
            cursor.close();
        }
    }

    public final void fillOrderDetails(r.f_2<OrderDetails> longSparseArray) {
        if (longSparseArray.l() == 0) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (longSparseArray.l() > 999) {
            TypeConverters.fetchInChunks(longSparseArray, false, new RecipientsLoader(this));
            return;
        }
        StringBuilder sql = androidx.activity.h_2.c("SELECT `orderId`,`paymentUrl` FROM `OrderDetails` WHERE `orderId` IN (");
        int size = longSparseArray.l();
        a2.f_2.a(size, sql);
        sql.append(")");
        v_2 query = v_2.a_2.a(size, sql.toString());
        int argIndex = 1;
        for (int index = 0; index < longSparseArray.l(); index++) {
            query.i0(argIndex, longSparseArray.j(index));
            argIndex++;
        }
        Cursor cursor = e2.b_2.a(this._db, query, false);
        try {
            int keyIndex = e2.a_2.a(cursor, "orderId");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                if (longSparseArray.e(key)) {
                    Integer idValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    OrderId orderId = TypeConverters.toOrderId(idValue);
                    longSparseArray.k(key, new OrderDetails(orderId, cursor.isNull(1) ? null : cursor.getString(1)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    public final void fillRecipients(r.f_2<ArrayList<FullRecipient>> longSparseArray) {
        if (longSparseArray.l() == 0) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (longSparseArray.l() > 999) {
            TypeConverters.fetchInChunks(longSparseArray, true, new FrontImagesLoader(this));
            return;
        }
        StringBuilder sql = androidx.activity.h_2.c("SELECT `id`,`addresseeId`,`recipientName`,`orderId` FROM `Recipient` WHERE `orderId` IN (");
        int size = longSparseArray.l();
        a2.f_2.a(size, sql);
        sql.append(")");
        v_2 query = v_2.a_2.a(size, sql.toString());
        int argIndex = 1;
        for (int index = 0; index < longSparseArray.l(); index++) {
            query.i0(argIndex, longSparseArray.j(index));
            argIndex++;
        }
        Cursor cursor = e2.b_2.a(this._db, query, true);
        try {
            int keyIndex = e2.a_2.a(cursor, "orderId");
            if (keyIndex == -1) {
                return;
            }
            // First pass collects the addressee keys so their contacts are loaded together
            r.f_2<Contact> contactMap = new r.f_2<>();
            while (cursor.moveToNext()) {
                Long contactKey = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                if (contactKey != null) {
                    contactMap.k(contactKey, null);
                }
            }
            cursor.moveToPosition(-1);
            fillContacts(contactMap);
            while (cursor.moveToNext()) {
                ArrayList<FullRecipient> recipients = longSparseArray.h(cursor.getLong(keyIndex), null);
                if (recipients != null) {
                    Integer idValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    RecipientId recipientId = idValue == null ? null : new RecipientId(idValue.intValue());
                    Integer addresseeValue = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    ContactId contactId = TypeConverters.toContactId(addresseeValue);
                    Recipient recipient = new Recipient(recipientId, contactId, cursor.isNull(2) ? null : cursor.getString(2), TypeConverters.toOrderId(cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3))));
                    Long addresseeKey = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                    recipients.add(new FullRecipient(recipient, addresseeKey != null ? contactMap.h(addresseeKey.longValue(), null) : null));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
