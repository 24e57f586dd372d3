/*
 * Inserts a list of greeting card paper entities through the DAO's insertion adapter and returns
 * the new row ids as a long array, one per entity, in list order.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAllIdsCallable2 implements Callable<long[]> {
    public final GreetingCardPaperDao_Impl dao;
    public final List ids;

    public InsertAllIdsCallable2(GreetingCardPaperDao_Impl paperDao, List list) {
        this.dao = paperDao;
        this.ids = list;
    }

    @Override
    public final long[] call() {
        GreetingCardPaperDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        // Insert all rows in one transaction and return their row ids.
        database.beginTransaction();
        long[] rowIds;
        try {
            rowIds = dao.insertAdapter.insertAndReturnIdsArray((List) ids);
            // The commit flag is set only after every insert succeeds, so a failure leaves none of
            // the rows stored.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // rowIds is assigned only inside the try, so an insert failure propagates as an exception
        // rather than an empty array.
        return rowIds;
    }
}
