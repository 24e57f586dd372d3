package app.dao;

import com.wellevex.pokamax.data.Draft;

import java.util.concurrent.Callable;

public final class InsertDraftCallable implements Callable<Long> {
    public final DraftDao_Impl dao;
    public final Draft draft;

    public InsertDraftCallable(DraftDao_Impl dao, Draft draft) {
        this.dao = dao;
        this.draft = draft;
    }

    @Override
    public final Long call() {
        DraftDao_Impl dao = this.dao;
        a2.r_2 database = dao.__db;
        database.b();
        Long rowId;
        try {
            rowId = dao.__insertAdapterOfDraft.h(draft);
            database.l();
        } finally {
            database.i();
        }
        return rowId;
    }
}
