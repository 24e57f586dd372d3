/*
 * Passes a single Profile to the profile DAO's update adapter inside one transaction. It returns
 * the count that handle reports for that entity.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.model.Profile;

public final class DeleteCountCallable implements Callable {
    public final ProfileDao dao;
    public final Profile entity;

    public DeleteCountCallable(ProfileDao profileDao, Profile profile) {
        this.dao = profileDao;
        this.entity = profile;
    }

    @Override
    public final Object call() {
        ProfileDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handle(entity);
            // Skipped when handle throws, so the finally ends the transaction without committing
            // and the exception reaches the caller.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
