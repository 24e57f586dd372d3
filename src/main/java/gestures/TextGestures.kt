package gestures

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.TextView
import app.model.ScalableTextConfig
import kotlin.math.atan2

/** Pinching scales the front's free text; [onScaled] gets its new size in pixels, kept within [MIN_SIZE]..[MAX_SIZE] of its start. */
class ScaleListener(private val text: TextView, private val onScaled: (Float) -> Unit) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // textSize is in pixels, so the dp limits are scaled by density.
        val size = scaledSize(text.textSize, detector.scaleFactor, text.resources.displayMetrics.density)
        // The size is already in pixels; the plain setTextSize(Float) would read it as sp and
        // scale it again.
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size)
        onScaled(size)
        return true
    }

    companion object {
        /** Smallest and largest text, in dp. */
        const val MIN_SIZE = 12f
        const val MAX_SIZE = 160f

        /**
         * Example: 40 px × 1.5 = 60 px. At density 3 the allowed range is 36..480 px.
         */
        fun scaledSize(size: Float, factor: Float, density: Float) = (size * factor).coerceIn(MIN_SIZE * density, MAX_SIZE * density)
    }
}

/**
 * Moves the front's free text with one finger inside [container] and turns it with two; pinching goes to [scaleDetector].
 * When the finger is lifted, [onMoved] gets the text's place and [onRotated] its angle in degrees.
 */
class TextTouchListener(
    private val text: TextView,
    private val container: View,
    private val scaleDetector: ScaleGestureDetector,
    private val onMoved: (ScalableTextConfig.Position) -> Unit,
    private val onRotated: (Float) -> Unit
) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f
    private var startAngle: Float? = null
    private var startRotation = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Every event goes to the scale detector first, so pinches are seen while this listener
        // moves or turns the text.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            // Only the second finger starts a turn; a third finger does not reset the start angle.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startAngle = angle(event)
                startRotation = text.rotation
            }
            MotionEvent.ACTION_MOVE -> {
                val start = startAngle
                // While a turn is going on, moves only rotate; single-finger moves drag.
                if (event.pointerCount >= 2 && start != null) {
                    text.rotation = startRotation + angle(event) - start
                } else if (event.pointerCount == 1) {
                    // NaN is set when a finger lifts. The current point becomes the new start, so
                    // the remaining finger does not make the text jump.
                    if (lastX.isNaN()) {
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    // Raw screen coordinates do not shift as the text itself moves, unlike
                    // view-relative ones.
                    val place = placeWithin(text.x + event.rawX - lastX, text.y + event.rawY - lastY, text, container)
                    text.x = place.x
                    text.y = place.y
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                startAngle = null
                // Turning stops until two fingers are down again.
                lastX = Float.NaN
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Place and angle are reported once, at the end of the gesture, not on every move.
                onMoved(ScalableTextConfig.Position(text.x, text.y))
                onRotated(text.rotation)
            }
        }
        return true
    }

    /**
     * Angle of the line from the first to the second pointer, in degrees between -180 and 180.
     */
    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    /**
     * coerceAtLeast(0): when the text is larger than the container, the upper bound would go
     * negative and coerceIn would throw. The text then pins to 0.
     */
    companion object {
        /** The place nearest to ([x], [y]) where [text] stays wholly inside [container]. */
        fun placeWithin(x: Float, y: Float, text: View, container: View) = ScalableTextConfig.Position(
            x.coerceIn(0f, (container.width - text.width).coerceAtLeast(0).toFloat()),
            y.coerceIn(0f, (container.height - text.height).coerceAtLeast(0).toFloat())
        )
    }
}
