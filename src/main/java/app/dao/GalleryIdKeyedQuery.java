package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.paging.PagingSource;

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

  public abstract Object deleteAll(final Continuation<? super Unit> $completion);

  public abstract PagingSource<Integer, Gallery> pagingSource();

  public GalleryIdKeyedQuery(final String name, final RoomDatabase database) {
    super(name, database);
  }
}
