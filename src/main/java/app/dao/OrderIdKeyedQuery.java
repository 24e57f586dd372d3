package app.dao;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.OrderId;

public abstract class OrderIdKeyedQuery extends EntityDao {
  @Override
  public final Object toKey(final Object o) {
    final OrderId id = (OrderId) o;
    Intrinsics.checkNotNullParameter(id, "id");
    final String value = String.valueOf(id.getId());
    return value;
  }

  public OrderIdKeyedQuery(final String name, final RoomDatabase database) {
    super(name, database);
  }
}
