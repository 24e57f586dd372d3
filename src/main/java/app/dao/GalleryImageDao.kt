/*
 * Gallery image DAO base on EntityDao, keyed by the image id as text. Its queries are scoped to
 * one gallery: all images, one page, the next page number, deletion and a paged loader.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.GalleryItem.GalleryImage
import com.wellevex.pokamax.data.GalleryId
import com.wellevex.pokamax.data.GalleryImageId

abstract class GalleryImageDao(tableName: String, database: RoomDatabase) : EntityDao<GalleryImage, GalleryImageId>(tableName, database) {
    override fun GalleryImageId.toKey(): Any = id.toString()

    /**
     * The result is nullable, so callers must handle a missing page number.
     */
    abstract suspend fun getNextPageNumber(galleryId: GalleryId): Long?

    abstract suspend fun deleteAll()

    abstract suspend fun getByGalleryId(galleryId: GalleryId): List<GalleryImage>

    abstract suspend fun getPageInGallery(page: Int, galleryId: GalleryId): List<GalleryImage>

    abstract suspend fun deleteByGalleryId(galleryId: GalleryId)

    abstract fun pagingSourceByGallery(galleryId: GalleryId): GalleryImageListLoader
}
