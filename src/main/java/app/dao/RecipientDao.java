package app.dao;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.RecipientId;

public abstract class RecipientDao extends EntityDao {
    public RecipientDao(String tableName, RoomDatabase database) {
        super(tableName, database);
    }

    @Override
    public final Object toKey(Object key) {
        RecipientId recipientId = (RecipientId) key;
        Intrinsics.checkNotNullParameter(recipientId, "id");
        return String.valueOf(recipientId.getId());
    }
}
