/*
 * Runs one batch update through the greeting card paper DAO's update adapter inside a single
 * transaction. It returns the count that handleMultiple reports, boxed as the call's result.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountCallable implements Callable {
    public final GreetingCardPaperDao_Impl dao;
    public final List ids;

    public CountCallable(GreetingCardPaperDao_Impl paperDao, List list) {
        this.dao = paperDao;
        this.ids = list;
    }

    @Override
    public final Object call() {
        GreetingCardPaperDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handleMultiple((List) ids);
            // Success is marked before endTransaction so the batch commits; if handleMultiple
            // throws, endTransaction runs without it and every row in the batch rolls back.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
