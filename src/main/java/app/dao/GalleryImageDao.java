package app.dao;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import gallery.GalleryCleanupContinuation;

public abstract class GalleryImageDao extends EntityDao {
    @Override
    public final Object toKey(Object key) {
        GalleryImageId galleryImageId = (GalleryImageId) key;
        Intrinsics.checkNotNullParameter(galleryImageId, "id");
        return String.valueOf(galleryImageId.getId());
    }

    public abstract Object findFirstByGallery(GalleryId galleryId, GalleryImagesContinuation continuation);

    public abstract Object deleteAll(rb.d_2<? super nb.p_2> continuation);

    public abstract Object findAllByGallery(GalleryId galleryId, GalleryImagesContinuation continuation);

    public abstract Object findAtPosition(int position, GalleryId galleryId, GalleryPositionContinuation continuation);

    public abstract Object deleteByGallery(GalleryId galleryId, GalleryCleanupContinuation continuation);

    public abstract GalleryImageListLoader imagesOf(GalleryId galleryId);

    public GalleryImageDao(String tableName, a2.r_2 database) {
        super(tableName, database);
    }
}
