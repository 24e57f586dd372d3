package app.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountCallable3 implements Callable {
    public final OrderDao2 dao;
    public final List ids;

    public CountCallable3(OrderDao2 orderDao2, List list) {
        this.dao = orderDao2;
        this.ids = list;
    }

    @Override
    public final Object call() {
        OrderDao2 dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            int count = dao.updateAdapter.g((List) ids);
            database.l();
            return count;
        } finally {
            database.i();
        }
    }
}
