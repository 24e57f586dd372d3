package util

import android.graphics.Bitmap
import android.net.Uri
import app.repo.extension
import java.io.File

/** The image picker's file helpers: where a cropped copy of a picked image goes and how it is written. */
object DbUtil {

    /**
     * The last path segment, cut after any '/' it still holds. A URI without one gives "image".
     */
    fun getFileName(uri: Uri): String = uri.lastPathSegment?.substringAfterLast('/') ?: "image"

    /** A new empty file for [filename] in [folder] (prefixed with the time, so earlier crops stay), or null. */
    fun createFile(folder: File, filename: String): File? =
        File(folder, "${System.currentTimeMillis()}_$filename").takeIf { it.createNewFile() }

    /**
     * Any other extension, or none, is written as JPEG.
     */
    @Suppress("DEPRECATION")
    fun getCompressFormat(filename: String): Bitmap.CompressFormat = when (filename.extension().lowercase()) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
}
