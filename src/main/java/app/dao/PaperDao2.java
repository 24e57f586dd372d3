package app.dao;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.PaperId;

public abstract class PaperDao2 extends EntityDao {
    @Override
    public final Object toKey(Object key) {
        PaperId paperId = (PaperId) key;
        Intrinsics.checkNotNullParameter(paperId, "id");
        return String.valueOf(paperId.getId());
    }

    public abstract ue.t0_2 observeAll();

    public PaperDao2(String tableName, a2.r_2 database) {
        super(tableName, database);
    }
}
