package viewsupport

import cardviews.childCards
import com.wellevex.pokamax.ui.views.CardImageViewContainer

/** Clicks the picture slot at a position of [container], as a tap on it would. */
class CardClickHandler(private val container: CardImageViewContainer) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Positions out of range are ignored.
        container.childCards().getOrNull(position)?.performClick()
    }
}
