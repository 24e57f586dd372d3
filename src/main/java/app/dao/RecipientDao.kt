/*
 * Recipient DAO base on EntityDao, keyed by the recipient id as decimal text.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.Recipient
import com.wellevex.pokamax.data.RecipientId

abstract class RecipientDao(tableName: String, database: RoomDatabase) : EntityDao<Recipient, RecipientId>(tableName, database) {
    override fun RecipientId.toKey(): Any = id.toString()
}
