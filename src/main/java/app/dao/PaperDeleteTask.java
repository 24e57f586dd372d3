/*
 * Deletes one PostCardPaper through PostCardPaperDao_Impl's deleteAdapter in its own transaction
 * and returns the changed-row count as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.PostCardPaper;
import java.util.concurrent.Callable;

public final class PaperDeleteTask implements Callable {
    public final PostCardPaperDao_Impl dao;
    public final PostCardPaper entity;

    public PaperDeleteTask(PostCardPaperDao_Impl paperDaoImpl, PostCardPaper postCardPaper) {
        this.dao = paperDaoImpl;
        this.entity = postCardPaper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PostCardPaperDao_Impl paperDaoImpl = this.dao;
        RoomDatabase roomDatabase = paperDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // The statement matches on id alone, so the count is 0 when no row has this paper's
            // id, and the other fields play no part.
            int count = paperDaoImpl.deleteAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
