package app.forms

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Where the app keeps its image files, and how it writes them (PNG).
 */
object ImageStorage {

    /** Copies of the pictures the user picked for draft fronts. */
    fun originalDir(context: Context): File = dir(context, "original")

    /** The rendered front image of each draft, named by draft id. */
    fun renderedDir(context: Context): File = dir(context, "rendered")

    fun saveBitmap(file: File, bitmap: Bitmap) {
        // PNG is lossless, so the quality 100 has no effect; use closes the stream even when
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * mkdirs creates the directory and its parents on first use; an existing directory is left as
     * it is.
     */
    private fun dir(context: Context, name: String) = File(context.filesDir, name).apply { mkdirs() }
}

object PngEncoder {

    fun encode(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
}
