/*
 * Specialises BaseDao for FullDraft rows looked up by DraftId.
 */
package app.order.dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.model2.FullDraft
import com.wellevex.pokamax.data.DraftId

@Dao
abstract class FullDraftDao(table: String, db: RoomDatabase) : BaseDao<FullDraft, DraftId>(table, db) {
    /**
     * The plain int inside DraftId is what getById binds to its id placeholder.
     */
    override fun keyOf(id: DraftId): Any = id.id
}
