/*
 * Profile DAO base on EntityDao, keyed by the profile id as text, with a bulk delete and a Flow of
 * the first profile that can emit null.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.Profile
import com.wellevex.pokamax.data.ProfileId
import kotlinx.coroutines.flow.Flow

abstract class ProfileIdKeyedQuery(name: String, database: RoomDatabase) : EntityDao<Profile, ProfileId>(name, database) {
    override fun ProfileId.toKey(): Any = id.toString()

    abstract suspend fun deleteAll()

    abstract fun observeFirst(): Flow<Profile?>
}
