package text

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.forms.setFontFromPath
import app.model.Font
import app.model.ScalableTextConfig

/** Lays out a card front's free text for a render, as the front page shows it: text, colour, font, size, turn, place. */
object TextLayoutProvider {

    fun layoutText(view: TextView, config: ScalableTextConfig, font: Font?, layout: ConstraintLayout) {
        // the config keeps the front page's pixels; its card spans the screen's width, the render's card is [layout]
        val scale = layout.width.toFloat() / view.resources.displayMetrics.widthPixels
        // Example: a 1080 px screen and a 540 px layout give scale 0.5, so 60 px text renders at
        // 30 px and (200, 100) becomes (100, 50).
        view.text = config.text
        view.setTextColor(config.color)
        view.setFontFromPath(font?.localFilePath)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize * scale)
        view.rotation = config.rotation
        config.position?.let { view.x = it.x * scale; view.y = it.y * scale }
        view.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // measure(0, 0) is unspecified both ways, so the text takes its natural, unwrapped size.
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
