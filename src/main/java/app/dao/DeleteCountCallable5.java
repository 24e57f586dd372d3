/*
 * Applies one Contact through the contact DAO's update adapter inside a transaction. It returns
 * the count that handle produces.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.model.Contact;

public final class DeleteCountCallable5 implements Callable {
    public final ContactDaoImpl dao;
    public final Contact entity;

    public DeleteCountCallable5(ContactDaoImpl contactDaoImpl, Contact contact) {
        this.dao = contactDaoImpl;
        this.entity = contact;
    }

    @Override
    public final Object call() {
        ContactDaoImpl dao = this.dao;
        RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handle(entity);
            // Marks the transaction for commit; if handle throws, this is skipped and
            // endTransaction rolls back.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
