package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import app.entity.DraftPool
import com.wellevex.pokamax.data.DraftId

@Dao
abstract class DraftPoolDao {
    @Delete
    abstract suspend fun clearDraftPool(id: DraftId)

    @Insert
    abstract suspend fun insertPool(list: List<DraftPool>)

    open suspend fun replacePoolFor(id: DraftId, list: List<DraftPool>) {
        clearDraftPool(id)
        insertPool(list)
    }
}
