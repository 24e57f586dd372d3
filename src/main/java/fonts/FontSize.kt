@file:JvmName("FontSizeKt")

package fonts

import android.content.res.Resources
import androidx.annotation.DimenRes
import app.model.Font

/** The text size in sp for the dimension [size], corrected by the [font]'s own size factor. */
fun scaledTextSize(font: Font, @DimenRes size: Int, resources: Resources): Float =
    resources.getDimension(size) / resources.displayMetrics.scaledDensity * font.sizeCorrectionFactor.toFloat()
