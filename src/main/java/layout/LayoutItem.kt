/*
 * Groupie item for one layout choice. Its item id is the layout type's ordinal, so each type has a
 * fixed id.
 */
package layout

import android.view.View
import app.binding.CardThumbBinding
import com.google.android.material.card.MaterialCardView
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.xwray.groupie.viewbinding.BindableItem

/** An entry of the layout chooser (FragmentLayout): one [LayoutType], shown by its picture. */
data class LayoutItem(val layoutType: LayoutType) : BindableItem<CardThumbBinding>(layoutType.ordinal.toLong()) {
    override fun getLayout() = R.layout.item_draft

    override fun bind(viewBinding: CardThumbBinding, position: Int) {
        viewBinding.image.setImageResource(layoutType.drawableRes)
    }

    /**
     * The binding is built by hand: the root is cast to MaterialCardView, so any other root
     * throws, and the image view is found by id.
     */
    override fun initializeViewBinding(view: View) = CardThumbBinding(view as MaterialCardView, view.findViewById(R.id.image))
}
