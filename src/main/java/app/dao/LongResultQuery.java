/*
 * Inserts one Recipient through the DAO's insert adapter inside a transaction and returns the new
 * row id boxed as a Long.
 */
package app.dao;

import app.model.Recipient;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class LongResultQuery implements Callable {
    public final RecipientDaoImpl dao;
    public final Recipient entity;

    public LongResultQuery(RecipientDaoImpl recipientDaoImpl, Recipient recipient) {
        this.dao = recipientDaoImpl;
        this.entity = recipient;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.db;
        roomDatabase.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite row id of the inserted row.
            Long valueOf = Long.valueOf(this.dao.insertAdapter.insertAndReturnId(this.entity));
            // Reached only when the insert succeeds; otherwise endTransaction rolls it back.
            roomDatabase.setTransactionSuccessful();
            return valueOf;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
