package app.dao;

import androidx.room.RoomDatabase;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.PaperId;

public abstract class PaperIdKeyedDao extends EntityDao {
    @Override
    public final Object toKey(Object id) {
        PaperId paperId = (PaperId) id;
        Intrinsics.checkNotNullParameter(paperId, "id");
        return String.valueOf(paperId.getId());
    }

    public abstract Flow observeAll2();

    public PaperIdKeyedDao(String tableName, RoomDatabase roomDatabase) {
        super(tableName, roomDatabase);
    }
}
