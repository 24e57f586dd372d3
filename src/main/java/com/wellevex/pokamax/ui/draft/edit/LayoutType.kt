/*
 * Lists the card layouts on offer. Each pairs a preview drawable with the card layout resource
 * inflated for it.
 */
package com.wellevex.pokamax.ui.draft.edit

import androidx.annotation.Keep
import com.wellevex.pokamax.R

@Keep
enum class LayoutType(
    val drawableRes: Int,
    val layoutRes: Int
) {
    Single(R.drawable.layout_single, R.layout.card_layout_one),
    Double(R.drawable.layout_double, R.layout.card_layout_two),
    Three(R.drawable.layout_three, R.layout.card_layout_three),
    ThreeLong(R.drawable.layout_three_long, R.layout.card_layout_three_long),
    Four(R.drawable.layout_four, R.layout.card_layout_four),
    FourLong(R.drawable.layout_four_long, R.layout.card_layout_four_long),
    Six(R.drawable.layout_six, R.layout.card_layout_six)
}
