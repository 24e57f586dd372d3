/*
 * Greeting card paper DAO base on EntityDao, keyed by the paper id as text, with a Flow that emits
 * the sorted paper list.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.GreetingCardPaper
import com.wellevex.pokamax.data.PaperId
import kotlinx.coroutines.flow.Flow

abstract class GreetingCardPaperDao(tableName: String, roomDatabase: RoomDatabase) : EntityDao<GreetingCardPaper, PaperId>(tableName, roomDatabase) {
    override fun PaperId.toKey(): Any = id.toString()

    abstract fun observeSorted(): Flow<List<GreetingCardPaper>>
}
