/*
 * Deletes a contact by running the DAO's shared statement from deleteByIdStatement, with the
 * contact's converted id as its only parameter. The statement is acquired and bound before the
 * transaction starts. The update runs inside the transaction, and the statement is always released
 * back to the shared pool, even when binding or execution throws. The call returns Unit so
 * coroutine callers get an empty result.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.converters.TypeConverters;

import com.wellevex.pokamax.data.ContactId;

import java.util.concurrent.Callable;

public final class ContactIdDeleteTask implements Callable {
    public final ContactDaoImpl dao;
    public final ContactId contactId;

    public ContactIdDeleteTask(ContactDaoImpl contactDaoImpl, ContactId contactId) {
        this.dao = contactDaoImpl;
        this.contactId = contactId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteByIdStatement;
        RoomDatabase database = this.dao.db;
        // The acquire here is paired with the release in the outer finally, so the same compiled
        // statement can be reused by later deletes.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        this.dao.__converters.getClass();
        Integer contactIdValue = TypeConverters.toInt(this.contactId);
        // A contact id that converts to null is bound as SQL NULL instead of being unboxed, which
        // would throw.
        if (contactIdValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long) contactIdValue.intValue());
        }
        try {
            // The transaction is marked successful only after the delete runs. If
            // executeUpdateDelete throws, endTransaction rolls the transaction back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(statement);
        }
    }
}
