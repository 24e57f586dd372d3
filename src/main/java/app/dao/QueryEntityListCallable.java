package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryEntityListCallable implements Callable {
    public final GalleryDao dao;
    public final g2.e_2 statement;

    public QueryEntityListCallable(GalleryDao dao, g2.a_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        GalleryDao dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.database, statement, false);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(GalleryDao.readGallery(dao, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
