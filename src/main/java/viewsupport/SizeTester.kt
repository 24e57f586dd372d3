/*
 * Copies the view's paint at the suggested size and measures the text's box, either as one
 * unbroken line or wrapped to the available width. That box is then compared with the space.
 * Because the result is only a sign, a caller can search text sizes by it.
 */
package viewsupport

import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView

/**
 * Tells an auto-resizing [TextView] whether its text fits a space at a text size: negative when it fits,
 * positive when it does not.
 */
class SizeTester(private val textView: TextView) {

    /**
     * Reused by every call, so each test overwrites the previous box.
     */
    private val textRect = RectF()

    fun test(suggestedSize: Int, availableSpace: RectF): Int {
        // A copy, so the size being tried never changes the view's own paint.
        val paint = TextPaint(textView.paint).apply { textSize = suggestedSize.toFloat() }
        val text = textView.text.toString()
        val maxLines = textView.maxLines
        if (maxLines == 1) {
            // On one line, the height is the font's line spacing and the width is the whole text,
            // with no wrapping.
            textRect.bottom = paint.fontSpacing
            textRect.right = paint.measureText(text)
        } else {
            // Wraps the text at the space's right edge, using the view's own line spacing and
            // padding.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableSpace.right.toInt())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(true)
                .build()
            // Too many lines means too big at once; a maxLines of -1 skips this check.
            if (maxLines != -1 && layout.lineCount > maxLines) return 1
            textRect.bottom = layout.height.toFloat()
            // The widest line gives the width; a layout without lines gives 0.
            textRect.right = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f
        }
        // With the box at the origin, it fits only if the space starts at or before 0 on both axes
        // and reaches the box's right and bottom.
        textRect.offsetTo(0f, 0f)
        return if (availableSpace.contains(textRect)) -1 else 1
    }
}
