/*
 * Inserts one Font through the DAO's insert adapter inside a transaction and returns the new row
 * id as a Long.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Font;

import java.util.concurrent.Callable;

public final class InsertItemCallable implements Callable {
    public final FontDao dao;
    public final Font item;

    public InsertItemCallable(FontDao dao, Font item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public final Object call() {
        FontDao dao = this.dao;
        RoomDatabase db = dao.db;
        db.beginTransaction();
        Long rowId;
        try {
            rowId = dao.insertAdapter.insertAndReturnId(item);
            // Skipped on an exception, so endTransaction rolls the insert back and the error
            // propagates.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowId;
    }
}
