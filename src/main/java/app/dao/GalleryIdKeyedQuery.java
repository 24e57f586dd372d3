package app.dao;

import kotlin.jvm.internal.Intrinsics;

import app.input.ItemsInput;
import app.model.Gallery;
import com.wellevex.pokamax.data.GalleryId;

public abstract class GalleryIdKeyedQuery extends EntityDao {
  @Override
  public final Object toKey(final Object o) {
    final GalleryId id = (GalleryId) o;
    Intrinsics.checkNotNullParameter(id, "id");
    final String value = String.valueOf(id.getId());
    return value;
  }

  public abstract Object insertAll(final ItemsInput entities);

  public abstract Object deleteAll(final rb.d_2<? super nb.p_2> $completion);

  public abstract s1.n2_2<Integer, Gallery> pagingSource();

  public GalleryIdKeyedQuery(final String name, final a2.r_2 database) {
    super(name, database);
  }
}
