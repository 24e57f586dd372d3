package app.forms

import android.graphics.Bitmap

/** What [mapper] tells of this bitmap. */
fun Bitmap.checkBitmap(mapper: (Bitmap) -> Boolean): Boolean = mapper(this)

/** Whether the bitmap is a portrait picture (higher than wide), as the motive sheet passes it on (imageIsPortrait). */
val Bitmap.bitmapIsValid: Boolean get() = height > width
