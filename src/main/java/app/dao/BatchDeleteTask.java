/*
 * Runs FontDao's updateAdapter over a whole list inside one database transaction and returns the
 * summed affected-row count, boxed as an Integer, so the work can be handed to a coroutine
 * executor as a Callable.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class BatchDeleteTask implements Callable {
    public final FontDao dao;
    public final List items;

    public BatchDeleteTask(FontDao fontDao, List list) {
        this.dao = fontDao;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        FontDao fontDao = this.dao;
        RoomDatabase roomDatabase = fontDao.db;
        roomDatabase.beginTransaction();
        try {
            int count = fontDao.updateAdapter.handleMultiple(this.items);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            // Always runs; if handleMultiple threw, success was never marked, so every change made
            // in this batch rolls back.
            roomDatabase.endTransaction();
        }
    }
}
