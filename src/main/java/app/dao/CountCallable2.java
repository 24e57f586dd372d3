/*
 * Updates a list of contacts through the contact DAO's update adapter within one transaction. It
 * returns the count that handleMultiple gives back.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountCallable2 implements Callable {
    public final ContactDaoImpl dao;
    public final List ids;

    public CountCallable2(ContactDaoImpl contactDaoImpl, List list) {
        this.dao = contactDaoImpl;
        this.ids = list;
    }

    @Override
    public final Object call() {
        ContactDaoImpl dao = this.dao;
        RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handleMultiple((List) ids);
            // Reached only when handleMultiple returns normally; otherwise the finally ends the
            // transaction uncommitted and the exception propagates.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
