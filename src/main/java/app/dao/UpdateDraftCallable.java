/*
 * Updates one draft through DraftDao_Impl's update adapter inside a transaction on its __db, and
 * returns the updated row count boxed as an Integer.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.wellevex.pokamax.data.Draft;

import java.util.concurrent.Callable;

public final class UpdateDraftCallable implements Callable {
    public final DraftDao_Impl dao;
    public final Draft draft;

    public UpdateDraftCallable(DraftDao_Impl draftDao_Impl, Draft draft) {
        this.dao = draftDao_Impl;
        this.draft = draft;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DraftDao_Impl draftDao_Impl = this.dao;
        RoomDatabase roomDatabase = draftDao_Impl.__db;
        roomDatabase.beginTransaction();
        try {
            // The count is the number of rows changed: 0 when no stored row has this draft's key,
            // 1 when one matches. The transaction commits in both cases.
            int count = draftDao_Impl.__updateAdapterOfDraft.handle(this.draft);
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
