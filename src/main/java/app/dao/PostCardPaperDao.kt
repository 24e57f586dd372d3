/*
 * Post card paper DAO base on EntityDao, keyed by the paper id as text, with a Flow that emits the
 * sorted paper list.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.PostCardPaper
import com.wellevex.pokamax.data.PaperId
import kotlinx.coroutines.flow.Flow

abstract class PostCardPaperDao(tableName: String, database: RoomDatabase) : EntityDao<PostCardPaper, PaperId>(tableName, database) {
    override fun PaperId.toKey(): Any = id.toString()

    abstract fun observeSorted(): Flow<List<PostCardPaper>>
}
