/*
 * Runs a prepared query on the paper DAO's database and maps every row, in cursor order, through
 * readPaper into an ArrayList. An empty result gives an empty list. The cursor is closed after the
 * loop, or before any error from a row is rethrown.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.DBUtil;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PaperListQueryCallable implements Callable {
    public final GreetingCardPaperDao_Impl dao;
    public final SupportSQLiteQuery query;

    public PaperListQueryCallable(GreetingCardPaperDao_Impl paperDao, SupportSQLiteQuery query) {
        this.dao = paperDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Presizing to getCount avoids regrowing the list while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(GreetingCardPaperDao_Impl.readPaper(this.dao, cursor));
            }
            cursor.close();
            return arrayList;
        } catch (Throwable th) {
            // This close covers failures inside readPaper or the cursor itself, so the cursor is
            // not left open.
            cursor.close();
            throw th;
        }
    }
}
