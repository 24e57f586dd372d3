/*
 * Inflates the layout resource of a fixed layout type into a host constraint layout and checks
 * that the inflated root holds the numbered card image views that type needs. It then keeps that
 * root as the card container. Nothing happens until the loader flow is collected, and the host
 * must be assigned before that.
 */
package app.draft.edit

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.views.CardImageView
import com.wellevex.pokamax.ui.views.CardImageViewContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import androidx.core.view.get
import cardviews.childCards

class LayoutProvider(val layoutType: LayoutType) {
    /**
     * Must be assigned before loader is collected, because the loader clears it and reads its
     * context.
     */
    lateinit var container: ConstraintLayout
    /**
     * Null until the loader has run, then the inflated root cast to the container type.
     */
    var cardContainer: CardImageViewContainer? = null
    /**
     * The source is a new state flow holding only the constructor's type, so each collection
     * inflates the layout once.
     */
    val loader = MutableStateFlow(layoutType).mapLatest { type ->
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // With attachToRoot set to true, inflate returns the host itself, so index 0 below is the
        // root of the inflated layout.
        val attr = inflater.inflate(layoutType.layoutRes, container, true) as ConstraintLayout
        val view = attr[0]

        // Fails when the inflated layout lacks one of the image views it should hold.
        fun requireView(id: Int) {
            ViewBindings.findChildViewById<CardImageView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each branch checks image IDs from 1 up to the count the layout holds before the cast.
        // For example, Three and ThreeLong both check three. A missing view throws, and a root of
        // another type fails the cast.
        cardContainer = when (layoutType) {
            LayoutType.Single -> {
                requireView(R.id.image1)
                view as CardImageViewContainer
            }

            LayoutType.Double -> {
                requireView(R.id.image1)
                requireView(R.id.image2)
                view as CardImageViewContainer
            }

            LayoutType.Three -> {
                requireView(R.id.image1)
                requireView(R.id.image2)
                requireView(R.id.image3)
                view as CardImageViewContainer
            }

            LayoutType.ThreeLong -> {
                requireView(R.id.image1)
                requireView(R.id.image2)
                requireView(R.id.image3)
                view as CardImageViewContainer
            }

            LayoutType.Four -> {
                requireView(R.id.image1)
                requireView(R.id.image2)
                requireView(R.id.image3)
                requireView(R.id.image4)
                view as CardImageViewContainer
            }

            LayoutType.FourLong -> {
                requireView(R.id.image1)
                requireView(R.id.image2)
                requireView(R.id.image3)
                requireView(R.id.image4)
                view as CardImageViewContainer
            }

            LayoutType.Six -> {
                requireView(R.id.image1)
                requireView(R.id.image2)
                requireView(R.id.image3)
                requireView(R.id.image4)
                requireView(R.id.image5)
                requireView(R.id.image6)
                view as CardImageViewContainer
            }
        }

        container.requestLayout()
        // The flow's value for this collection is whatever childCards gives for the new container,
        // or null if none was set.
        cardContainer?.childCards()
    }
}
