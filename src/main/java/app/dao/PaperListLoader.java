/*
 * Loads paper rows and their optional embedded pictures from a pooled RoomSQLiteQuery, reading
 * every column by fixed position. Columns 0–3 hold the picture, 4 the id, 5 the text, 6 the
 * number, and 7–8 two timestamps. The read runs inside a transaction that commits only after every
 * row is mapped. finalize returns the query to Room's pool when the loader is collected.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.TypeConverters;
import app.model.PaperPicture;
import app.model.PostCardPaper;

import com.wellevex.pokamax.data.PaperId;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PaperListLoader implements Callable {
    public final PostCardPaperDao_Impl dao;
    public final RoomSQLiteQuery query;

    public PaperListLoader(PostCardPaperDao_Impl paperDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = paperDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // The query is released here rather than after call, so the same loader can run its query
        // more than once.
        this.query.release();
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.db;
        TypeConverters typeConverters = this.dao.converters;
        // The cursor is opened and fully read inside this transaction. A failure before
        // setTransactionSuccessful makes endTransaction roll back.
        database.beginTransaction();
        try {
            Cursor query = DBUtil.query(database, this.query, false);
            try {
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // These indices are tied to the column order of the SELECT, and reordering the
                    // query's columns would silently swap fields.
                    Integer paperIdValue = query.isNull(4) ? null : Integer.valueOf(query.getInt(4));
                    PaperId paperId = typeConverters.toPaperId(paperIdValue);
                    String text = query.isNull(5) ? null : query.getString(5);
                    // number has no null check, so it is read directly by getInt.
                    int number = query.getInt(6);
                    Instant firstTime = typeConverters.longToInstant(query.isNull(7) ? null : Long.valueOf(query.getLong(7)));
                    Instant secondTime = typeConverters.longToInstant(query.isNull(8) ? null : Long.valueOf(query.getLong(8)));
                    // Columns 0-3 hold the embedded picture; all of them null means there is none.
                    PaperPicture paperPicture = null;
                    // A picture is built as soon as any of columns 0–3 is non-null. For example, a
                    // row with only column 2 set yields a picture holding just that text, with
                    // null times and a null extra.
                    if (!(query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3))) {
                        String pictureExtra = null;
                        Instant pictureFirstTime = typeConverters.longToInstant(query.isNull(0) ? null : Long.valueOf(query.getLong(0)));
                        Instant pictureSecondTime = typeConverters.longToInstant(query.isNull(1) ? null : Long.valueOf(query.getLong(1)));
                        String pictureText = query.isNull(2) ? null : query.getString(2);
                        if (!query.isNull(3)) {
                            pictureExtra = query.getString(3);
                        }
                        paperPicture = new PaperPicture(pictureFirstTime, pictureSecondTime, pictureText, pictureExtra);
                    }
                    arrayList.add(new PostCardPaper(paperId, paperPicture, text, number, firstTime, secondTime));
                }
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
            }
        } finally {
            database.endTransaction();
        }
    }
}
