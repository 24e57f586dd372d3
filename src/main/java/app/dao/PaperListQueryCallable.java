package app.dao;

import android.database.Cursor;

import e2.b_2;

import g2.a_2;
import g2.e_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PaperListQueryCallable implements Callable {
    public final PaperDao dao;
    public final e_2 query;

    public PaperListQueryCallable(PaperDao paperDao, a_2 query) {
        this.dao = paperDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = b_2.a(this.dao.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(PaperDao.readPaper(this.dao, cursor));
            }
            cursor.close();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            throw th;
        }
    }
}
