package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountCallable implements Callable {
    public final PaperDao dao;
    public final List ids;

    public CountCallable(PaperDao paperDao, List list) {
        this.dao = paperDao;
        this.ids = list;
    }

    @Override
    public final Object call() {
        PaperDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handleMultiple((List) ids);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
