/*
 * Executes a SimpleSQLiteQuery against the contact DAO's database, outside any transaction, and
 * maps just the first row with ContactDaoImpl.readContact, returning null when nothing matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class MappedFirstRowQueryD implements Callable {
    public final ContactDaoImpl dao;
    public final SupportSQLiteQuery query;

    public MappedFirstRowQueryD(ContactDaoImpl contactDaoImpl, SimpleSQLiteQuery supportSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ContactDaoImpl contactDaoImpl = this.dao;
        Cursor query = DBUtil.query(contactDaoImpl.db, this.query, false);
        try {
            // With zero rows moveToFirst is false and null is returned; only row 0 is mapped.
            return query.moveToFirst() ? ContactDaoImpl.readContact(contactDaoImpl, query) : null;
        } finally {
            // The cursor is closed whether or not readContact throws.
            query.close();
        }
    }
}
