package app.dao;

import androidx.room.RoomDatabase;

import app.model.PostCardPaper;
import java.util.concurrent.Callable;

public final class PaperDeleteTask implements Callable {
    public final PaperDaoImpl dao;
    public final PostCardPaper entity;

    public PaperDeleteTask(PaperDaoImpl paperDaoImpl, PostCardPaper postCardPaper) {
        this.dao = paperDaoImpl;
        this.entity = postCardPaper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PaperDaoImpl paperDaoImpl = this.dao;
        RoomDatabase roomDatabase = paperDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            int count = paperDaoImpl.deleteAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
