/*
 * Runs one GreetingCardPaper through the DAO's update adapter inside a transaction. It returns the
 * count that handle gives back for that entity.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.model.GreetingCardPaper;

public final class DeleteCountCallable3 implements Callable {
    public final GreetingCardPaperDao_Impl dao;
    public final GreetingCardPaper entity;

    public DeleteCountCallable3(GreetingCardPaperDao_Impl paperDao, GreetingCardPaper greetingCardPaper) {
        this.dao = paperDao;
        this.entity = greetingCardPaper;
    }

    @Override
    public final Object call() {
        GreetingCardPaperDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handle(entity);
            // Without this call endTransaction would discard the update, even though handle
            // returned normally.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
