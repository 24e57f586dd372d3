/*
 * Gallery DAO base on EntityDao, keyed by the gallery id as text, with a bulk delete and an
 * Int-keyed Paging source over the stored galleries.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import app.model.GalleryItem.Gallery
import com.wellevex.pokamax.data.GalleryId

abstract class GalleryIdKeyedQuery(name: String, database: RoomDatabase) : EntityDao<Gallery, GalleryId>(name, database) {
    override fun GalleryId.toKey(): Any = id.toString()

    abstract suspend fun insertAll(): Long?

    abstract suspend fun deleteAll()

    abstract fun pagingSource(): PagingSource<Int, Gallery>
}
