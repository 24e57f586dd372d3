package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryDraftListCallable implements Callable {
    public final PaperDao dao;
    public final g2.e_2 statement;

    public QueryDraftListCallable(PaperDao dao, g2.a_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        PaperDao dao = this.dao;
        Cursor cursor = e2.b_2.a(dao.database, statement, false);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(PaperDao.readPaper(dao, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
