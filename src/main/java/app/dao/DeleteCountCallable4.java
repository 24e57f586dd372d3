/*
 * Sends a single GalleryImage to the gallery image DAO's update adapter within one transaction. It
 * returns the count handle reports as the result.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.model.GalleryItem;

public final class DeleteCountCallable4 implements Callable {
    public final GalleryImageDao_Impl dao;
    public final GalleryItem.GalleryImage key;

    public DeleteCountCallable4(GalleryImageDao_Impl galleryImageDao2, GalleryItem.GalleryImage galleryImage) {
        this.dao = galleryImageDao2;
        this.key = galleryImage;
    }

    @Override
    public final Object call() {
        GalleryImageDao_Impl dao = this.dao;
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            int count = dao.__galleryImageUpdateAdapter.handle(key);
            // Reached only after handle succeeds; otherwise the finally closes the transaction
            // uncommitted and the exception propagates.
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
