package com.wellevex.pokamax.ui.draft.edit.components

import androidx.annotation.Keep
import com.wellevex.pokamax.R

@Keep
enum class FontSize(val size: Int) {
    /**
     * size holds a dimen resource id, not a pixel or sp value; resolve it through Resources, as
     * scaledTextSize does.
     */
    EXTRA_SMALL(R.dimen.small_font_size),
    SMALL(R.dimen.medium_font_size),
    MEDIUM(R.dimen.large_font_size),
    LARGE(R.dimen.extra_large_font_size)
}

/** The text size in sp for the dimension [size], corrected by the [font]'s own size factor. */
fun scaledTextSize(font: app.model.Font, @androidx.annotation.DimenRes size: Int, resources: android.content.res.Resources): Float =
    resources.getDimension(size) / resources.displayMetrics.scaledDensity * font.sizeCorrectionFactor.toFloat()

/** Sizes the text uniformly to fit its view, from [minTextSize] to [maxTextSize] (px) in steps of [step]. */
fun android.widget.TextView.setAutoSize(minTextSize: Int, maxTextSize: Int, step: Int) =
    androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, step, android.util.TypedValue.COMPLEX_UNIT_PX)
