package app.dao;

public final class GalleryDeleteAllStatement extends a2.x_2 {
    public GalleryDeleteAllStatement(a2.r_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM Gallery";
    }
}
