package media

import android.graphics.Bitmap

object BitmapEncoder {

    /** Hands [bitmap] to [encoder] and recycles it afterwards. */
    fun <R> encode(bitmap: Bitmap, encoder: (Bitmap) -> R): R =
        try {
            encoder(bitmap)
        } finally {
            // The bitmap is recycled even when encoder throws; neither the caller nor the result
            // may use it afterwards.
            bitmap.recycle()
        }
}
