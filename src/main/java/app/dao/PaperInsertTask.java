package app.dao;

import androidx.room.RoomDatabase;

import app.model.PostCardPaper;
import java.util.concurrent.Callable;

public final class PaperInsertTask implements Callable {
    public final PaperDaoImpl dao;
    public final PostCardPaper entity;

    public PaperInsertTask(PaperDaoImpl paperDaoImpl, PostCardPaper postCardPaper) {
        this.dao = paperDaoImpl;
        this.entity = postCardPaper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PaperDaoImpl paperDaoImpl = this.dao;
        RoomDatabase roomDatabase = paperDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            Long id = paperDaoImpl.insertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
