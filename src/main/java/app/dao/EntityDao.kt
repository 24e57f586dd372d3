/*
 * Generic base DAO over the table named in the constructor. Reads build raw SELECT statements from
 * that name and from the key returned by toKey, and run them through Room's generated queryOne and
 * queryList. The companion helpers combine the row counts from update, insert and delete.
 * Subclasses must supply toKey, and must override observeOne and observeList before any observe
 * method works.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import app.converters.TypeConverters
import com.wellevex.pokamax.data.PaperId
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EntityDao<Entity, Id>(
    private val tableName: String,
    db: RoomDatabase
) {
    val observers: List<Any> = listOf(TypeConverters())

    @RawQuery
    abstract suspend fun queryOne(query: SimpleSQLiteQuery): Entity?

    @RawQuery
    abstract suspend fun queryList(query: SimpleSQLiteQuery): List<Entity>

    open fun observeOne(query: SimpleSQLiteQuery): Flow<Entity?> =
        TODO("You have to override this as an abstract method if you want to use flows")

    open fun observeList(query: SimpleSQLiteQuery): Flow<List<Entity>> =
        TODO("You have to override this as an abstract method if you want to use flows")

    @Delete
    abstract suspend fun delete(item: Entity): Int

    @Update
    abstract suspend fun update(item: Entity): Int

    @Update
    abstract suspend fun updateList(list: List<Entity>): Int

    @Insert
    abstract suspend fun insert(item: Entity): Long

    @Insert
    abstract suspend fun insertList(list: List<Entity>)

    private fun String.toSupportQuery() = SimpleSQLiteQuery(this)

    /**
     * Value bound to the ? placeholder in id lookups.
     */
    abstract fun Id.toKey(): Any

    // Deletes stored rows that are not in the list, then writes the list.
    open suspend fun insertNew(list: List<Entity>) = insertNew(this, list)

    open suspend fun upsert(item: Entity) = upsert(this, item)

    open suspend fun updateAll(list: List<Entity>) = updateAll(this, list)

    // The bodies of the three above, which the generated implementations run inside a transaction.
    companion object {
        @JvmStatic
        suspend fun <Entity> insertNew(dao: EntityDao<Entity, *>, list: List<Entity>) {
            // Membership uses equals, so a stored row is kept only if it equals some list item.
            val existing = dao.getAll()
            val invalids = existing.filterNot { it in list }
            invalids.forEach { dao.delete(it) }

            updateAll(dao, list)
        }

        @JvmStatic
        suspend fun <Entity> upsert(dao: EntityDao<Entity, *>, item: Entity) {
            // One updated row means the item was already stored; any other count falls through to
            // insert.
            val affectedRows = dao.update(item)
            if (affectedRows == 1) {
                return
            }

            dao.insert(item)
        }

        @JvmStatic
        suspend fun <Entity> updateAll(dao: EntityDao<Entity, *>, list: List<Entity>) {
            // An empty list updates 0 of 0 rows and returns at once. Otherwise any shortfall sends
            // the whole list to insertList, not just the missing items: 3 items with 2 stored
            // gives 2 ≠ 3, so all 3 are inserted.
            val affectedRows = dao.updateList(list)
            if (affectedRows == list.size) {
                return
            }

            dao.insertList(list)
        }
    }

    open suspend fun getById(id: Id): Entity? =
        queryOne(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE id = ? LIMIT 1", arrayOf(id.toKey())))

    /**
     * The PaperId is cast to Id without a runtime check and then keyed through toKey.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeById(id: PaperId): Flow<Entity?> =
        observeOne(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE id = ? LIMIT 1", arrayOf((id as Id).toKey())))

    /**
     * Loads every row; insertNew uses this to find the rows to delete.
     */
    open suspend fun getAll(): List<Entity> =
        queryList("SELECT * FROM $tableName".toSupportQuery())

    fun observeAll(): Flow<List<Entity>> =
        observeList("SELECT * FROM $tableName".toSupportQuery())

}
