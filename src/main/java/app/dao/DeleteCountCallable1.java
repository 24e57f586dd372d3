/*
 * Hands a single Gallery entity to the gallery DAO's update adapter in a transaction. It returns
 * the count from handle as the call's result.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.model.GalleryItem;

public final class DeleteCountCallable1 implements Callable {
    public final GalleryDao dao;
    public final GalleryItem.Gallery key;

    public DeleteCountCallable1(GalleryDao galleryDao, GalleryItem.Gallery gallery) {
        this.dao = galleryDao;
        this.key = gallery;
    }

    @Override
    public final Object call() {
        GalleryDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.handle(key);
            // Success must be flagged before endTransaction; without it the change made by handle
            // is rolled back.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
