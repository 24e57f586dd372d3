/*
 * Contact DAO base on EntityDao with bulk and by-id deletes.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.Contact
import com.wellevex.pokamax.data.ContactId

abstract class ContactDaoBase(table: String, db: RoomDatabase) : EntityDao<Contact, ContactId>(table, db) {
    /**
     * The key is the id as decimal text, so ContactId(42) gives "42".
     */
    override fun ContactId.toKey(): Any = id.toString()

    abstract suspend fun deleteAll()

    abstract suspend fun deleteById(id: ContactId)
}
