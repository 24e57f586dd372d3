/*
 * Runs the given query on GreetingCardPaperDao_Impl's database and collects every row, mapped by
 * readPaper, into a list in cursor order.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryDraftListCallable implements Callable {
    public final GreetingCardPaperDao_Impl dao;
    public final SupportSQLiteQuery statement;

    public QueryDraftListCallable(GreetingCardPaperDao_Impl dao, SupportSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        GreetingCardPaperDao_Impl dao = this.dao;
        Cursor cursor = DBUtil.query(dao.database, statement, false);
        ArrayList list;
        try {
            // An empty result gives an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(GreetingCardPaperDao_Impl.readPaper(dao, cursor));
            }
        } finally {
            // Closed in finally, so the cursor is released even when readPaper throws on a row.
            cursor.close();
        }
        return list;
    }
}
