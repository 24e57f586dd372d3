package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertAllIdsCallable2 implements Callable<long[]> {
    public final PaperDao dao;
    public final List ids;

    public InsertAllIdsCallable2(PaperDao paperDao, List list) {
        this.dao = paperDao;
        this.ids = list;
    }

    @Override
    public final long[] call() {
        PaperDao dao = this.dao;
        RoomDatabase database = dao.database;
        // Insert all rows in one transaction and return their row ids.
        database.beginTransaction();
        long[] rowIds;
        try {
            rowIds = dao.insertAdapter.insertAndReturnIdsArray((List) ids);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowIds;
    }
}
