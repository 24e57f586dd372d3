/*
 * Runs a SimpleSQLiteQuery on the contact DAO's database without a transaction and maps each row
 * through ContactDaoImpl.readContact, returning them as a list in the order the cursor yields.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MappedRowsQueryC implements Callable {
    public final ContactDaoImpl dao;
    public final SupportSQLiteQuery query;

    public MappedRowsQueryC(ContactDaoImpl contactDaoImpl, SimpleSQLiteQuery supportSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ContactDaoImpl contactDaoImpl = this.dao;
        Cursor query = DBUtil.query(contactDaoImpl.db, this.query, false);
        try {
            // Capacity matches the row count; no rows gives an empty list rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // moveToNext positions the cursor on the row readContact then reads.
                arrayList.add(ContactDaoImpl.readContact(contactDaoImpl, query));
            }
            return arrayList;
        } finally {
            // finally closes the cursor even if mapping a row throws, in which case no list is
            // returned.
            query.close();
        }
    }
}
