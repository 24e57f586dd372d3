/*
 * Reads every row of a pooled Room query into a list of Font objects, converting each column by
 * hand in a fixed position. It then returns the pooled query once the cursor is done.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.converters.TypeConverters;
import app.model.Font;

public final class ReadEntitiesCallable implements Callable {
    public final FontDao dao;
    public final RoomSQLiteQuery query;

    public ReadEntitiesCallable(FontDao fontDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = fontDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        FontDao dao = this.dao;
        RoomDatabase database = dao.db;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList list;
        try {
            // Presized to the row count; a query with no rows gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            // Nullable columns are checked with isNull before reading. Column 2 is read directly,
            // so a NULL there comes back as 0.0. Columns 10 and 11 become booleans by testing for
            // nonzero, so 1 gives true and 0 gives false. Columns 7 and 8 pass nullable longs to
            // longToInstant.
            while (cursor.moveToNext()) {
                // Columns are read in table order 0..11.
                list.add(new Font(
                        TypeConverters.toFontId(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0))),
                        cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.getDouble(2),
                        cursor.isNull(3) ? null : cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.isNull(6) ? null : cursor.getString(6),
                        TypeConverters.longToInstant(cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7))),
                        TypeConverters.longToInstant(cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8))),
                        cursor.isNull(9) ? null : cursor.getString(9),
                        cursor.getInt(10) != 0,
                        cursor.getInt(11) != 0));
            }
        } finally {
            cursor.close();
            // Released in finally so the query goes back to Room's pool even when a row fails to
            // convert; it must not be reused after this.
            query.release();
        }
        return list;
    }
}
