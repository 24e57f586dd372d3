package app.dao;

import com.wellevex.pokamax.data.PaperId;

public abstract class PaperDao2 extends EntityDao {
    @Override
    public final Object toKey(Object key) {
        PaperId paperId = (PaperId) key;
        ac.l_2.f(paperId, "id");
        return String.valueOf(paperId.getId());
    }

    public abstract ue.t0_2 observeAll();

    public PaperDao2(String tableName, a2.r_2 database) {
        super(tableName, database);
    }
}
