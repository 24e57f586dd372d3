/*
 * Inserts one Profile through ProfileDao's insert adapter within a Room transaction and returns
 * the new row id as a boxed Long. The transaction is marked successful only after the insert
 * returns, so a thrown error rolls it back.
 */
package app.dao;

import androidx.room.RoomDatabase;


import app.model.Profile;

import java.util.concurrent.Callable;

public final class InsertLongCallable implements Callable {
    public final ProfileDao dao;
    public final Profile item;

    public InsertLongCallable(ProfileDao profileDao, Profile profile) {
        this.dao = profileDao;
        this.item = profile;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ProfileDao profileDao = this.dao;
        RoomDatabase roomDatabase = profileDao.database;
        roomDatabase.beginTransaction();
        try {
            Long id = profileDao.insertAdapter.insertAndReturnId(this.item);
            roomDatabase.setTransactionSuccessful();
            return id;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
