/*
 * Passes one Contact to ContactDaoImpl's deleteAdapter in its own transaction and returns, boxed,
 * how many rows the statement changed, so a caller can see 0 when nothing matched.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Contact;
import java.util.concurrent.Callable;

public final class CardDeleteTask implements Callable {
    public final ContactDaoImpl dao;
    public final Contact entity;

    public CardDeleteTask(ContactDaoImpl contactDaoImpl, Contact contact) {
        this.dao = contactDaoImpl;
        this.entity = contact;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ContactDaoImpl contactDaoImpl = this.dao;
        RoomDatabase roomDatabase = contactDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // If handle throws, the transaction is never marked successful and the finally block
            // rolls it back.
            int count = contactDaoImpl.deleteAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
