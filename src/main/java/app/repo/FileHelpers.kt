package app.repo

import android.content.Context
import com.wellevex.pokamax.data.GalleryImageId
import java.io.File

/*
 * The repositories' small file helpers.
 */

/** Downloaded and bundled font files. */
fun getFontsDirectory(context: Context): File = File(context.filesDir, "fonts").apply { mkdirs() }

/**
 * Only the last dot counts, so "a.tar.gz" gives "a.tar"; without a dot the whole string is
 * returned.
 */
fun String.nameWithoutExtension(): String = substringBeforeLast('.')

/**
 * Empty when there is no dot; "a.tar.gz" gives "gz".
 */
fun String.extension(): String = substringAfterLast('.', "")

/** Deletes the stored files of these gallery images (see GalleryRepo.downloadAndSaveImage). */
fun Context.deleteImageFiles(imageIds: List<GalleryImageId>) {
    imageIds.forEach { File(filesDir, "galleryImage${it.id}.png").delete() }
}
