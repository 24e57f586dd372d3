package app.dao;

import converters.TypeConverters;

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
        a2.x_2 sharedSQLiteStatement = this.dao.deleteByIdStatement;
        a2.r_2 database = this.dao.db;
        g2.f_2 statement = sharedSQLiteStatement.a();
        this.dao.converters.getClass();
        Integer contactIdValue = TypeConverters.contactIdToInt(this.contactId);
        if (contactIdValue == null) {
            statement.H(1);
        } else {
            statement.i0(1, (long) contactIdValue.intValue());
        }
        try {
            database.b();
            try {
                statement.D();
                database.l();
                return nb.p_2.a;
            } finally {
                database.i();
            }
        } finally {
            sharedSQLiteStatement.d(statement);
        }
    }
}
