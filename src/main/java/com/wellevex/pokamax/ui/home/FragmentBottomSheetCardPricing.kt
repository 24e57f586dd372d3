/*
 * Shows a bottom sheet with a card's type, size and price, filled from the BottomSheetContent
 * passed as a navigation argument. onCreateView inflates the layout, and the view-binding delegate
 * binds to that view, so ui is only read from onViewCreated onward.
 */
package com.wellevex.pokamax.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import app.binding.FragmentBottomSheetCardPricingBinding

import base.BaseBottomSheetFragment
import common.FragmentBottomSheetCardPricingArgs

class FragmentBottomSheetCardPricing : BaseBottomSheetFragment() {

    private val ui by viewBinding(FragmentBottomSheetCardPricingBinding::bind)
    private val args by navArgs<FragmentBottomSheetCardPricingArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet_card_pricing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetContent = args.bottomSheetContent

        // Only Normal and GreetingsCard set a label and an image. Any other type keeps whatever
        // text and image the layout defines.
        when (bottomSheetContent.type) {
            Draft.CardType.Normal -> {
                ui.cardType.setText(R.string.postcard_type)
                ui.image.setImageResource(R.drawable.ic_postcard)
            }
            Draft.CardType.GreetingsCard -> {
                ui.cardType.setText(R.string.greeting_card_type)
                ui.image.setImageResource(R.drawable.ic_greeting_card)
            }
            else -> {}
        }
        // The size and price strings are shown exactly as received, with no formatting applied
        // here.
        ui.size.text = bottomSheetContent.sizeText
        ui.price.text = bottomSheetContent.priceText

        // Closing only dismisses the sheet and returns no result to the caller.
        ui.closeButton.setOnClickListener { dismiss() }
    }
}
