package app.dao;

import androidx.room.RoomDatabase;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.PaperId;

public abstract class PaperDao2 extends EntityDao {
    @Override
    public final Object toKey(Object key) {
        PaperId paperId = (PaperId) key;
        Intrinsics.checkNotNullParameter(paperId, "id");
        return String.valueOf(paperId.getId());
    }

    public abstract Flow observeAll();

    public PaperDao2(String tableName, RoomDatabase database) {
        super(tableName, database);
    }
}
