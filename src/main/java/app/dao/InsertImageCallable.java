package app.dao;

import androidx.room.RoomDatabase;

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
        RoomDatabase database = dao.database;
        database.beginTransaction();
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
