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

    open suspend fun replacePoolFor(id: DraftId, list: List<RecipientDraft>) {
        clearDraftPool(id)
        insertPool(list)
    }
}
