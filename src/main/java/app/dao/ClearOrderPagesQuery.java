/*
 * Supplies Room with a reusable statement that deletes every row of the OrderPage table; it has no
 * parameters to bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearOrderPagesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM OrderPage";
    }

    public ClearOrderPagesQuery(RoomDatabase database) {
        super(database);
    }
}
