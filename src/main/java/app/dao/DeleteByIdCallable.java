/*
 * Runs the gallery image DAO's shared delete-by-gallery-id statement for one id. It acquires the
 * statement, binds the converted id, executes it in a transaction, then hands the statement back
 * so later calls can reuse it. It returns Unit so it can back a Kotlin suspend function with no
 * result.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import com.wellevex.pokamax.data.GalleryId;

import java.util.concurrent.Callable;

import app.converters.TypeConverters;

public final class DeleteByIdCallable implements Callable {
    public final GalleryImageDao_Impl dao;
    public final GalleryId galleryId;

    public DeleteByIdCallable(GalleryImageDao_Impl galleryImageDao2, GalleryId galleryId2) {
        this.dao = galleryImageDao2;
        this.galleryId = galleryId2;
    }

    @Override
    public final Object call() {
        GalleryImageDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.__galleryImageDeleteByGalleryIdStatement;
        RoomDatabase database = dao.__db;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        Integer galleryIdValue = TypeConverters.toInt(galleryId);
        // The id goes through the converter first; a null result is bound as SQL NULL at parameter
        // 1, and any other value is bound as a long.
        if (galleryIdValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, galleryIdValue.intValue());
        }
        Unit result;
        try {
            database.beginTransaction();
            try {
                // The number of deleted rows is ignored; zero matches still counts as success.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release sits in the outer finally so the shared statement goes back to the DAO even
            // when beginTransaction, the delete or the commit throws.
            sharedStatement.release(statement);
        }
        return result;
    }
}
