/*
 * Reads greeting-card papers, each with up to three attached pictures, from one joined result row
 * apiece inside a database transaction. Columns 12 to 16 become the paper's id, text, integer and
 * two instants, and each four-column block becomes a PaperPicture or null. The pre-bound
 * RoomSQLiteQuery is kept by the instance and released only in finalize, not after call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.converters.TypeConverters;
import app.model.GreetingCardPaper;
import app.model.PaperPicture;

import com.wellevex.pokamax.data.PaperId;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class JoinedOrdersQuery implements Callable {
    public final RoomSQLiteQuery sql;
    public final GreetingCardPaperDao_Impl dao;

    public JoinedOrdersQuery(GreetingCardPaperDao_Impl dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public void finalize() {
        // Returns the query to Room's shared pool only when this object is garbage collected,
        // since call itself never releases it.
        this.sql.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        TypeConverters typeConverters = this.dao.converters;
        // The transaction is marked successful only after every row is mapped, so an exception in
        // the loop ends it without success.
        roomDatabase.beginTransaction();
        ArrayList arrayList;
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.sql, false);
            try {
                arrayList = new ArrayList(cursor.getCount());
                // Columns 0-3, 4-7 and 8-11 hold the three pictures, 12-16 the paper itself.
                while (cursor.moveToNext()) {
                    // A NULL id is passed to toPaperId as null rather than read through getInt,
                    // which would give 0.
                    Integer paperIdValue = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
                    // getClass only throws if the dao's converters are null; the conversions
                    // themselves are static calls.
                    typeConverters.getClass();
                    PaperId paperId = TypeConverters.toPaperId(paperIdValue);
                    String string = cursor.isNull(13) ? null : cursor.getString(13);
                    // Column 14 has no NULL check, so a NULL there is read as 0.
                    int i2 = cursor.getInt(14);
                    Instant instant = TypeConverters.longToInstant(cursor.isNull(15) ? null : Long.valueOf(cursor.getLong(15)));
                    Instant instant2 = TypeConverters.longToInstant(cursor.isNull(16) ? null : Long.valueOf(cursor.getLong(16)));
                    PaperPicture paperPicture;
                    // A picture is absent only when all four of its columns are NULL; if any one
                    // is set, a PaperPicture is built with the NULL ones passed as null. For
                    // example, a value only in column 2 still gives a picture.
                    if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)) {
                        paperPicture = null;
                    } else {
                        Instant pictureInstant = TypeConverters.longToInstant(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
                        Instant pictureInstant2 = TypeConverters.longToInstant(cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)));
                        String string2 = cursor.isNull(2) ? null : cursor.getString(2);
                        String string3 = cursor.isNull(3) ? null : cursor.getString(3);
                        paperPicture = new PaperPicture(pictureInstant, pictureInstant2, string2, string3);
                    }
                    PaperPicture paperPicture2;
                    // Same all-NULL rule for the second block, columns 4 to 7.
                    if (cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)) {
                        paperPicture2 = null;
                    } else {
                        Instant pictureInstant = TypeConverters.longToInstant(cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)));
                        Instant pictureInstant2 = TypeConverters.longToInstant(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
                        String string4 = cursor.isNull(6) ? null : cursor.getString(6);
                        String string5 = cursor.isNull(7) ? null : cursor.getString(7);
                        paperPicture2 = new PaperPicture(pictureInstant, pictureInstant2, string4, string5);
                    }
                    PaperPicture paperPicture3;
                    // Same all-NULL rule for the third block, columns 8 to 11.
                    if (cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11)) {
                        paperPicture3 = null;
                    } else {
                        Instant pictureInstant = TypeConverters.longToInstant(cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8)));
                        Instant pictureInstant2 = TypeConverters.longToInstant(cursor.isNull(9) ? null : Long.valueOf(cursor.getLong(9)));
                        String string6 = cursor.isNull(10) ? null : cursor.getString(10);
                        String string7 = cursor.isNull(11) ? null : cursor.getString(11);
                        paperPicture3 = new PaperPicture(pictureInstant, pictureInstant2, string6, string7);
                    }
                    // The constructor takes the three pictures before the text column, unlike
                    // their order in the cursor.
                    arrayList.add(new GreetingCardPaper(paperId, paperPicture, paperPicture2, paperPicture3, string, i2, instant, instant2));
                }
                roomDatabase.setTransactionSuccessful();
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
        return arrayList;
    }
}
