package common

import android.view.View
import androidx.annotation.StringRes
import app.binding.TextLayoutBinding
import com.wellevex.pokamax.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/** A line of text in a list, e.g. what an empty list says instead of its items. */
data class TextItem(@StringRes val text: Int) : BindableItem<TextLayoutBinding>() {

    override fun getLayout() = R.layout.item_text

    override fun initializeViewBinding(view: View): TextLayoutBinding = TextLayoutBinding.bind(view)

    override fun bind(viewBinding: TextLayoutBinding, position: Int) {
        // The resource is resolved when bound, in the view's context, so it follows the current
        // locale.
        viewBinding.text.setText(text)
    }

    /**
     * Two items with the same string resource count as the same content.
     */
    override fun hasSameContentAs(other: Item<*>) = other == this
}
