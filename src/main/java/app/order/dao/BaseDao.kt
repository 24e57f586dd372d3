package app.order.dao

import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

/**
 * Base of the DAOs that read an entity together with its relations: read only, by a raw query on the
 * entity's table.
 */
abstract class BaseDao<Entity, Id>(
    val tableName: String,
    db: RoomDatabase
) {
    /**
     * The value bound for the id column; it must be a type SQLite can bind, such as a Long or
     * String.
     */
    abstract fun keyOf(id: Id): Any

    @RawQuery
    abstract suspend fun queryOne(query: SupportSQLiteQuery): Entity?

    @RawQuery
    abstract fun observeOne(query: SupportSQLiteQuery): Flow<Entity?>

    /**
     * A table name cannot be a bound parameter, so it is put into the SQL text; LIMIT 1 gives null
     * when no row matches.
     */
    suspend fun getById(id: Id): Entity? =
        queryOne(SimpleSQLiteQuery("SELECT * FROM `$tableName` WHERE id = ? LIMIT 1", arrayOf(keyOf(id))))
}
