/*
 * Shrinks a TextView's text until it fits the padded inner box, searching pixel sizes between a
 * floor and the largest size the caller asked for. Size, line, typeface and text setters, and size
 * changes, record the new limit and then call autoFit. autoFit measures the inner area and checks
 * a cache keyed by text length. On a miss it runs a binary search driven by the sign that
 * SizeTester returns, then applies the result through the superclass setter.
 */
package com.wellevex.pokamax.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import android.widget.TextView
import viewsupport.SizeTester

@SuppressLint("AppCompatCustomView")
class AutoResizeTextView(
    context: Context,
    attrs: AttributeSet?,
) : TextView(context, attrs, 0) {
    /**
     * Maps text length to a fitted pixel size. A stored 0 reads the same as a missing key, so that
     * length is searched again.
     */
    private val sizeCache = SparseIntArray()
    private val textBounds = RectF()
    /**
     * Lower end of the search, 4dp in pixels, for example 8px at density 2.
     */
    private var minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    private var enableSizeCache = true
    private var maxLines = 0
    private var textPaint: TextPaint? = null
    /**
     * Upper end of the search, in pixels. It is set from the inherited size at construction and
     * from each setTextSize override, and never from the fitted size.
     */
    private var maxTextSize = 0f
    private var lineSpacingMultiplier = 1f
    private var lineSpacingAdd = 0f
    private var availableWidth = 0

    init {
        maxTextSize = textSize
        maxLines = super.getMaxLines()

        // TextView reports Int.MAX_VALUE when no limit is set. Both that and 0 are stored as -1,
        // and getMaxLines returns that value.
        if (maxLines == 0 || maxLines == Int.MAX_VALUE) {
            //default to no maxlines, allowing unlimited lines within text box
            maxLines = -1
        }
    }

    private val sizeTester = SizeTester(this)

    // Stays false while the TextView constructor runs, so no fitting happens before setup is done
    private val ready = true

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        autoFit()
    }

    override fun setTextSize(size: Float) {
        maxTextSize = size
        sizeCache.clear()
        autoFit()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        maxLines = if (singleLine) 1 else -1
        autoFit()
    }

    override fun setTextSize(
        unit: Int,
        size: Float,
    ) {
        val c = context
        val r =
            if (c == null) {
                Resources.getSystem()
            } else {
                c.resources
            }
        // Converted to pixels here because autoFit compares integer pixel sizes. It falls back to
        // system metrics when there is no context.
        maxTextSize =
            TypedValue.applyDimension(
                unit,
                size,
                r.displayMetrics,
            )
        sizeCache.clear()
        autoFit()
    }

    private fun autoFit() {
        if (!ready) {
            return
        }
        val minTextSize = minTextSize.toInt()
        val maxTextSize = maxTextSize.toInt()
        val targetHeight = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        // A width of zero or less, as before the first layout, leaves the text size unchanged
        // until a later call such as onSizeChanged.
        if (availableWidth <= 0) {
            return
        }
        // Left and top stay 0, so the rectangle is the padded content size placed at the origin.
        textBounds.right = availableWidth.toFloat()
        textBounds.bottom = targetHeight.toFloat()

        val targetSize: Int =
            if (enableSizeCache) {
                val key = text.toString().length
                var size = sizeCache[key]
                if (size == 0) {
                    size = searchSize(minTextSize, maxTextSize, sizeTester, textBounds)
                    sizeCache.put(key, size)
                }
                size
            } else {
                searchSize(minTextSize, maxTextSize, sizeTester, textBounds)
            }

        // Calls the superclass setter so that the fitted size neither overwrites maxTextSize nor
        // re-enters autoFit.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize.toFloat())
    }

    override fun getMaxLines(): Int = maxLines

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        // Cached sizes depend on the old bounds, so they are dropped even when the size did not
        // change.
        sizeCache.clear()
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            autoFit()
        }
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        after: Int,
    ) {
        super.onTextChanged(text, start, before, after)
        autoFit()
    }

    fun setEnableSizeCache(enable: Boolean) {
        enableSizeCache = enable
        sizeCache.clear()
        autoFit()
    }

    override fun setLineSpacing(
        add: Float,
        mult: Float,
    ) {
        super.setLineSpacing(add, mult)
        lineSpacingMultiplier = mult
        lineSpacingAdd = add
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        autoFit()
    }

    override fun setMaxLines(lines: Int) {
        super.setMaxLines(lines)
        maxLines = lines
        autoFit()
    }

    fun setMinTextSize(minSize: Float) {
        minTextSize = minSize
        autoFit()
    }

    override fun setTypeface(tf: Typeface?) {
        if (textPaint == null) {
            textPaint = TextPaint(paint)
        }
        textPaint!!.typeface = tf
        autoFit()
        super.setTypeface(tf)
    }

    companion object {
        private fun searchSize(
            start: Int,
            end: Int,
            sizeTester: SizeTester,
            availableSpace: RectF,
        ): Int {
            // Binary search over start to end-1. A negative test result moves the search up, a
            // positive one moves it down, and zero returns mid at once. With start 8 and end 33,
            // the first probe is 20.
            var lastBest = start
            var lo = start
            var hi = end - 1
            var mid: Int
            while (lo <= hi) {
                // ushr binds looser than +, so this is (lo + hi) shifted right by one without
                // sign.
                mid = lo + hi ushr 1
                val midValCmp = sizeTester.test(mid, availableSpace)
                when {
                    midValCmp < 0 -> {
                        lastBest = lo
                        lo = mid + 1
                    }
                    midValCmp > 0 -> {
                        hi = mid - 1
                        lastBest = hi
                    }
                    else -> return mid
                }
            }
            // Make sure to return last best.
            // This is what should always be returned.
            return lastBest
        }
    }
}
