/*
 * Inserts a list of PostCardPaper entities through PostCardPaperDao_Impl's insertAdapter in one
 * transaction and returns their row ids in list order, so the caller can match each id to its
 * item.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class PaperBatchInsertTask implements Callable<long[]> {
    public final PostCardPaperDao_Impl dao;
    public final List items;

    public PaperBatchInsertTask(PostCardPaperDao_Impl paperDaoImpl, List list) {
        this.dao = paperDaoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        PostCardPaperDao_Impl paperDaoImpl = this.dao;
        RoomDatabase roomDatabase = paperDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // That adapter's statement is INSERT OR IGNORE, so an item that conflicts with an
            // existing row is skipped and its slot holds -1 instead of aborting the batch.
            long[] ids = paperDaoImpl.insertAdapter.insertAndReturnIdsArray(this.items);
            roomDatabase.setTransactionSuccessful();
            return ids;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
