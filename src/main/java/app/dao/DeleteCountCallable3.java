package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.model.GreetingCardPaper;

public final class DeleteCountCallable3 implements Callable {
    public final PaperDao dao;
    public final GreetingCardPaper entity;

    public DeleteCountCallable3(PaperDao paperDao, GreetingCardPaper greetingCardPaper) {
        this.dao = paperDao;
        this.entity = greetingCardPaper;
    }

    @Override
    public final Object call() {
        PaperDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
