/*
 * Swaps a draft's recipient pool: replacePoolFor hands off to the companion body, which clears
 * that draft's pool and then inserts the new list.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import app.model.RecipientDraft
import com.wellevex.pokamax.data.DraftId

@Dao
abstract class DraftPoolDao {
    @Delete
    abstract suspend fun clearDraftPool(id: DraftId)

    @Insert
    abstract suspend fun insertPool(list: List<RecipientDraft>)

    open suspend fun replacePoolFor(id: DraftId, list: List<RecipientDraft>) = replacePoolFor(this, id, list)

    // The body of the one above, which the generated implementation runs inside a transaction.
    companion object {
        @JvmStatic
        suspend fun replacePoolFor(dao: DraftPoolDao, id: DraftId, list: List<RecipientDraft>) {
            // Clearing first stops old recipients from surviving beside the new list; an empty
            // list leaves the pool empty.
            dao.clearDraftPool(id)
            dao.insertPool(list)
        }
    }
}
