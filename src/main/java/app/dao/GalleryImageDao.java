package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import gallery.Continuation;

public abstract class GalleryImageDao extends EntityDao {
    @Override
    public final Object toKey(Object key) {
        GalleryImageId galleryImageId = (GalleryImageId) key;
        Intrinsics.checkNotNullParameter(galleryImageId, "id");
        return String.valueOf(galleryImageId.getId());
    }

    public abstract Object findFirstByGallery(GalleryId galleryId, Continuation continuation);

    public abstract Object deleteAll(Continuation<? super Unit> continuation);

    public abstract Object findAllByGallery(GalleryId galleryId, Continuation continuation);

    public abstract Object findAtPosition(int position, GalleryId galleryId, Continuation continuation);

    public abstract Object deleteByGallery(GalleryId galleryId, Continuation continuation);

    public abstract GalleryImageListLoader imagesOf(GalleryId galleryId);

    public GalleryImageDao(String tableName, RoomDatabase database) {
        super(tableName, database);
    }
}
