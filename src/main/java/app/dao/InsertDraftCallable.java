/*
 * Inserts one Draft through DraftDao_Impl's insert adapter inside a transaction and returns the
 * row id the adapter reports; DraftDao_Impl.insert runs it through CoroutinesRoom.execute.
 */
package app.dao;

import androidx.room.RoomDatabase;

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
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        Long rowId;
        try {
            rowId = dao.__insertAdapterOfDraft.insertAndReturnId(draft);
            // Reached only when the insert returns normally; if it throws, endTransaction rolls
            // the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }
}
