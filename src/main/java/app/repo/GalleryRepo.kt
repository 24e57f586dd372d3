/*
 * Keeps locally stored gallery images and their cached PNG files in step with the gallery data
 * access objects. Cached image files in the app's files directory are named by image id, so
 * downloadAndSaveImage reuses an existing file and fetches the thumbnail through Glide only when
 * none exists. Both methods that delete files first read image ids from the DAO and remove those
 * files on the IO dispatcher before writing rows.
 */
package app.repo

import android.content.Context
import android.net.Uri
import analytics.AnalyticsService
import app.api.GalleryApi
import app.dao.GalleryImageDao
import app.dao.GalleryIdKeyedQuery
import media.BitmapEncoder
import app.forms.ImageStorage
import app.model.GalleryItem.GalleryImage
import com.bumptech.glide.Glide
import com.wellevex.pokamax.data.GalleryId
import com.wellevex.pokamax.data.GalleryImageId
import com.wellevex.pokamax.db.AppDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.AuthResult
import app.api.runCatch

class GalleryRepo(
    val galleryImageDao: GalleryImageDao,
    val galleryApi: GalleryApi,
    val galleryDao: GalleryIdKeyedQuery,
    val db: AppDatabase,
    val analyticsService: AnalyticsService,
    val context: Context
) {

    suspend fun deleteAllImagesForGalleryId(galleryId: GalleryId) {
        val imageIds = galleryImageDao.getByGalleryId(galleryId).map { it.id }
        // Ids are read before the rows are deleted, because reversing the order would leave no ids
        // to find the files by.
        withContext(Dispatchers.IO) { context.deleteImageFiles(imageIds) }
        galleryImageDao.deleteByGalleryId(galleryId)
    }

    suspend fun downloadAndSaveImage(galleryImageId: GalleryImageId): AuthResult<Throwable, Uri> {
        return runCatch {
            val file = File(
                context.filesDir,
                "galleryImage${galleryImageId.id}.png"
            )
            if (file.exists()) return@runCatch Uri.fromFile(file)
            val url = galleryImageDao.getById(galleryImageId)?.thumbUrl
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(context).asBitmap()
                    .load(url!!).submit().get()
            }
            BitmapEncoder.encode(bitmap) { ImageStorage.saveBitmap(file, it) }
            Uri.fromFile(file)
        }
    }

    suspend fun upsertAndDeleteOutdatedFiles(
        list: List<GalleryImage>,
        page: Int,
        galleryId: GalleryId
    ) {
        if (list.isEmpty()) return
        val urls = list.map { it.thumbUrl }
        // stored images of this page whose url is missing from the new list
        val deletedImages = galleryImageDao.getPageInGallery(page, galleryId)
            .filter { !urls.contains(it.thumbUrl) }.map { it.id }

        // Example: the stored page holds urls a and b and the new list holds a and c, so only b's
        // file is removed before the update.
        withContext(Dispatchers.IO) { context.deleteImageFiles(deletedImages) }
        galleryImageDao.updateAll(list)
    }
}
