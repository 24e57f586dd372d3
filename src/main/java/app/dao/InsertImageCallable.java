package app.dao;

import model.Image;

import java.util.concurrent.Callable;

public final class InsertImageCallable implements Callable<Long> {
    public final ImageDao dao;
    public final Image image;

    public InsertImageCallable(ImageDao dao, Image image) {
        this.dao = dao;
        this.image = image;
    }

    @Override
    public final Long call() {
        ImageDao dao = this.dao;
        a2.r_2 database = dao.database;
        database.b();
        Long rowId;
        try {
            rowId = dao.insertAdapter.h(image);
            database.l();
        } finally {
            database.i();
        }
        return rowId;
    }
}
