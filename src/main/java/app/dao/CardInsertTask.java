/*
 * Inserts one Contact through ContactDaoImpl's insertAdapter in its own transaction and returns
 * the row id as a Long to whichever coroutine ran this Callable.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.model.Contact;
import java.util.concurrent.Callable;

public final class CardInsertTask implements Callable {
    public final ContactDaoImpl dao;
    public final Contact entity;

    public CardInsertTask(ContactDaoImpl contactDaoImpl, Contact contact) {
        this.dao = contactDaoImpl;
        this.entity = contact;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ContactDaoImpl contactDaoImpl = this.dao;
        RoomDatabase roomDatabase = contactDaoImpl.db;
        roomDatabase.beginTransaction();
        try {
            // Success is marked only after the insert returns, so a thrown constraint error leaves
            // the finally block to roll back.
            Long id = contactDaoImpl.insertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
