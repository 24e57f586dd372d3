package util

import android.graphics.Bitmap

/** Hands the bitmap to [block] and recycles it afterwards (PreviewProvider's renders). */
inline fun <T> Bitmap.useAndRecycle(block: (Bitmap) -> T): T = try {
    block(this)
} finally {
    // The bitmap is recycled even when block throws; nothing may keep it after.
    recycle()
}
