package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import app.converter.TypeConverters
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

    abstract fun Id.toKey(): Any

    // Deletes stored rows that are not in the list, then writes the list.
    open suspend fun insertNew(list: List<Entity>) {
        val existing = getAll()
        val invalids = existing.filterNot { it in list }
        invalids.forEach { delete(it) }

        updateAll(list)
    }

    open suspend fun upsert(item: Entity) {
        val affectedRows = update(item)
        if (affectedRows == 1) {
            return
        }

        insert(item)
    }

    open suspend fun updateAll(list: List<Entity>) {
        val affectedRows = updateList(list)
        if (affectedRows == list.size) {
            return
        }

        insertList(list)
    }

    suspend fun getById(id: Id): Entity? =
        queryOne(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE id = ? LIMIT 1", arrayOf(id.toKey())))

    @Suppress("UNCHECKED_CAST")
    fun observeById(id: PaperId): Flow<Entity?> =
        observeOne(SimpleSQLiteQuery("SELECT * FROM $tableName WHERE id = ? LIMIT 1", arrayOf((id as Id).toKey())))

    suspend fun getAll(): List<Entity> =
        queryList("SELECT * FROM $tableName".toSupportQuery())

    fun observeAll(): Flow<List<Entity>> =
        observeList("SELECT * FROM $tableName".toSupportQuery())

}
