/*
 * Draft table access where DraftId keys are bound to queries as strings.
 */
package app.dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId

@Dao
abstract class DraftDao(table: String, db: RoomDatabase) : EntityDao<Draft, DraftId>(table, db) {
    override fun DraftId.toKey(): Any = id.toString()

    /**
     * When the update hits one row, returns the draft's own id; otherwise returns the insert's row
     * id narrowed to Int.
     */
    suspend fun upsertAndGetId(draft: Draft): Int {
        val affectedRows = update(draft)
        if (affectedRows == 1) {
            return draft.id.id
        }

        return insert(draft).toInt()
    }
}
