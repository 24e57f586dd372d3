/*
 * Inserts a list of drafts in a single Room transaction through the DAO's insertion adapter and
 * returns their new row ids as a long array, one per item in list order. An error partway through
 * leaves the transaction unmarked, so none of the rows are kept.
 */
package app.dao;

import androidx.room.RoomDatabase;


import java.util.List;
import java.util.concurrent.Callable;

public final class DraftArrayInsertCallable implements Callable<long[]> {
    public final DraftDao_Impl dao;
    public final List items;

    public DraftArrayInsertCallable(DraftDao_Impl draftDao_Impl, List items) {
        this.dao = draftDao_Impl;
        this.items = items;
    }

    @Override // java.util.concurrent.Callable
    public final long[] call() {
        DraftDao_Impl draftDao_Impl = this.dao;
        RoomDatabase roomDatabase = draftDao_Impl.__db;
        roomDatabase.beginTransaction();
        try {
            long[] ids = draftDao_Impl.__insertAdapterOfDraft.insertAndReturnIdsArray(this.items);
            roomDatabase.setTransactionSuccessful();
            return ids;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
