package decorations

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.wellevex.pokamax.R

/** The space of the app's lists: half the dimension [spacing] around every item, so items stand [spacing] apart. */
class SpacingItemDecoration(@DimenRes private val spacing: Int = R.dimen.activity_margin) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbours' halves add up: 16 px gives 8 + 8 = 16 px between items, and only 8 px at the
        // outer edges. An odd size loses a pixel (15 gives 7 + 7).
        val half = view.resources.getDimensionPixelSize(spacing) / 2
        outRect.set(half, half, half, half)
    }
}
