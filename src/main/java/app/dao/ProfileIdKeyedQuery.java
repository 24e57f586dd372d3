package app.dao;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.ProfileId;

public abstract class ProfileIdKeyedQuery extends EntityDao {
  @Override
  public final Object toKey(final Object o) {
    final ProfileId id = (ProfileId) o;
    Intrinsics.checkNotNullParameter(id, "id");
    final String value = String.valueOf(id.getId());
    return value;
  }

  public abstract Object deleteAll(final rb.d_2<? super nb.p_2> $completion);

  public ProfileIdKeyedQuery(final String name, final a2.r_2 database) {
    super(name, database);
  }
}
