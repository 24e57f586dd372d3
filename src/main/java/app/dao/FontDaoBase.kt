/*
 * Font DAO base on EntityDao, keyed by the font id as text, with a query for the fonts stored
 * locally.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.Font
import com.wellevex.pokamax.data.FontId

abstract class FontDaoBase(table: String, db: RoomDatabase) : EntityDao<Font, FontId>(table, db) {
    override fun FontId.toKey(): Any = id.toString()

    abstract suspend fun getLocalFonts(): List<Font>
}
