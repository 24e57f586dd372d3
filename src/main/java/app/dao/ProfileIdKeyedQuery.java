package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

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

  public abstract Object deleteAll(final Continuation<? super Unit> $completion);

  public ProfileIdKeyedQuery(final String name, final RoomDatabase database) {
    super(name, database);
  }
}
