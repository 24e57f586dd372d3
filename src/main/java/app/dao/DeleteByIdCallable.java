package app.dao;

import com.wellevex.pokamax.data.GalleryId;

import java.util.concurrent.Callable;

import converters.Converters;

public final class DeleteByIdCallable implements Callable {
    public final GalleryImageDao2 dao;
    public final GalleryId galleryId;

    public DeleteByIdCallable(GalleryImageDao2 galleryImageDao2, GalleryId galleryId2) {
        this.dao = galleryImageDao2;
        this.galleryId = galleryId2;
    }

    @Override
    public final Object call() {
        GalleryImageDao2 dao = this.dao;
        a2.x_2 sharedStatement = dao.deleteByGalleryStatement;
        a2.r_2 database = dao.database;
        g2.f_2 statement = sharedStatement.a();
        Integer galleryIdValue = Converters.fromId(galleryId);
        if (galleryIdValue == null) {
            statement.H(1);
        } else {
            statement.i0(1, galleryIdValue.intValue());
        }
        nb.p_2 result;
        try {
            database.b();
            try {
                statement.D();
                database.l();
                result = nb.p_2.a;
            } finally {
                database.i();
            }
        } finally {
            sharedStatement.d(statement);
        }
        return result;
    }
}
