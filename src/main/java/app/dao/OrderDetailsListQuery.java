/*
 * Runs a raw query on the OrderDetailsDao's database and maps every row through readOrderDetails
 * into an ArrayList in cursor order; OrderDetailsDao.queryList uses it. A query with no rows
 * returns an empty list.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class OrderDetailsListQuery implements Callable {
    public final SupportSQLiteQuery query;
    public final OrderDetailsDao dao;

    public OrderDetailsListQuery(OrderDetailsDao dao, SimpleSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.__db;
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // readOrderDetails looks columns up by name, so the query may select them in any
                // order or leave one out, and that field is then null.
                arrayList.add(OrderDetailsDao.readOrderDetails(this.dao, cursor));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
