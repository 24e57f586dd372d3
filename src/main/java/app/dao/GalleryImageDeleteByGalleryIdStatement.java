package app.dao;

public final class GalleryImageDeleteByGalleryIdStatement extends a2.x_2 {
    public GalleryImageDeleteByGalleryIdStatement(final a2.r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM GalleryImage WHERE galleryId = ?";
    }
}
