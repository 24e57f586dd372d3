/*
 * Shows one country's name in a Groupie row. The row id is the country id, so the adapter matches
 * rows by country.
 */
package common

import android.view.View
import app.binding.TextLayoutBinding
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Country
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/** A country of the country picker's list (FragmentCountryOverview): its name. */
data class CountryItem(val country: Country) : BindableItem<TextLayoutBinding>(country.id.toLong()) {

    override fun getLayout() = R.layout.item_text

    override fun initializeViewBinding(view: View): TextLayoutBinding = TextLayoutBinding.bind(view)

    override fun bind(viewBinding: TextLayoutBinding, position: Int) {
        viewBinding.text.text = country.name
    }

    /**
     * Data-class equality compares the countries, so a changed country name redraws the row.
     */
    override fun hasSameContentAs(other: Item<*>) = other == this
}
