/*
 * Inserts one PostCardPaper through PostCardPaperDao_Impl's insertAdapter in its own transaction
 * and returns the row id as a Long.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.PostCardPaper;
import java.util.concurrent.Callable;

public final class PaperInsertTask implements Callable {
    public final PostCardPaperDao_Impl dao;
    public final PostCardPaper entity;

    public PaperInsertTask(PostCardPaperDao_Impl paperDaoImpl, PostCardPaper postCardPaper) {
        this.dao = paperDaoImpl;
        this.entity = postCardPaper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PostCardPaperDao_Impl paperDaoImpl = this.dao;
        RoomDatabase roomDatabase = paperDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // The statement is INSERT OR IGNORE, so a row that would break a constraint is skipped
            // without an exception and the returned id is -1.
            Long id = paperDaoImpl.insertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
