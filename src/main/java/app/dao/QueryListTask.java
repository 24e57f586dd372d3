/*
 * Runs a supplied query against ContactDaoImpl's database and maps each row with readContact into
 * an ArrayList in cursor order; no transaction is opened, and zero rows give an empty list.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryListTask implements Callable {
    public final ContactDaoImpl dao;
    public final SupportSQLiteQuery statement;

    public QueryListTask(ContactDaoImpl contactDaoImpl, SupportSQLiteQuery supportSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.statement = supportSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ContactDaoImpl contactDaoImpl = this.dao;
        Cursor cursor = DBUtil.query(contactDaoImpl.db, this.statement, false);
        try {
            // Capacity comes from the row count; the finally block closes the cursor even if
            // readContact throws partway through.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(ContactDaoImpl.readContact(contactDaoImpl, cursor));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
