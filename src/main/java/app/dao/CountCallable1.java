/*
 * Applies a list of gallery image entities through the DAO's update adapter in one transaction. It
 * returns the count from handleMultiple, so a caller sees how many rows the batch touched.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountCallable1 implements Callable {
    public final GalleryImageDao_Impl dao;
    public final List ids;

    public CountCallable1(GalleryImageDao_Impl galleryImageDao2, List list) {
        this.dao = galleryImageDao2;
        this.ids = list;
    }

    @Override
    public final Object call() {
        GalleryImageDao_Impl dao = this.dao;
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            int count = dao.__galleryImageUpdateAdapter.handleMultiple((List) ids);
            // Until this runs, endTransaction in the finally rolls back, so a failure partway
            // through the list leaves no row changed.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
