/*
 * Deletes one Recipient through the DAO's delete adapter within a transaction, returning the
 * number of deleted rows boxed as an Integer.
 */
package app.dao;

import app.model.Recipient;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class IntResultTaskB implements Callable {
    public final RecipientDaoImpl database;
    public final Recipient entity;

    public IntResultTaskB(RecipientDaoImpl recipientDaoImpl, Recipient recipient) {
        this.database = recipientDaoImpl;
        this.entity = recipient;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.database.db;
        roomDatabase.beginTransaction();
        try {
            // A result of 0 means no stored row matched the recipient.
            Integer valueOf = Integer.valueOf(this.database.deleteAdapter.handle(this.entity));
            // Reached only when handle returns normally; otherwise endTransaction rolls the delete
            // back.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
