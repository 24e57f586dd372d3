package app.dao;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.PaperId;

public abstract class PaperIdKeyedDao extends EntityDao {
    @Override
    public final Object toKey(Object id) {
        PaperId paperId = (PaperId) id;
        Intrinsics.checkNotNullParameter(paperId, "id");
        return String.valueOf(paperId.getId());
    }

    public abstract ue.t0_2 observeAll2();

    public PaperIdKeyedDao(String tableName, a2.r_2 roomDatabase) {
        super(tableName, roomDatabase);
    }
}
