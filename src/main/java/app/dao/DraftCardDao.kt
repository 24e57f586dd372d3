/*
 * Swaps a draft's stored card images: replaceCardsFor hands off to the companion body, which
 * clears that draft's cards and then inserts the new list.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import app.model.FrontImage
import com.wellevex.pokamax.data.DraftId

@Dao
abstract class DraftCardDao {
    @Delete
    abstract suspend fun clearDraftCards(id: DraftId)

    @Insert
    abstract suspend fun insertCards(list: List<FrontImage>)

    open suspend fun replaceCardsFor(draftId: DraftId, images: List<FrontImage>) = replaceCardsFor(this, draftId, images)

    // The body of the one above, which the generated implementation runs inside a transaction.
    companion object {
        @JvmStatic
        suspend fun replaceCardsFor(dao: DraftCardDao, id: DraftId, list: List<FrontImage>) {
            // Clearing first stops old cards from surviving beside the new list; an empty list
            // leaves the draft with no cards.
            dao.clearDraftCards(id)
            dao.insertCards(list)
        }
    }
}
