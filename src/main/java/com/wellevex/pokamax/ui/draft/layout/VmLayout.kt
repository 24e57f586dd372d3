/*
 * Holds the state for the layout picker. At construction it reads the required cardType argument
 * from SavedStateHandle. It fails fast if that argument is missing, of an unsupported kind, or
 * null. It then exposes a fixed list of layout items, plus the analytics service and navigation
 * emitter the fragment uses on click.
 */
package com.wellevex.pokamax.ui.draft.layout

import analytics.AnalyticsService
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import layout.CardTypeState
import layout.LayoutItem
import java.io.Serializable
import navigation.NavigationEmitter

class VmLayout(
    savedStateHandle: SavedStateHandle,
    val analyticsService: AnalyticsService,
    val emitter: NavigationEmitter
) : ViewModel() {

    val cardState: CardTypeState

    init {
        // Validates the "cardType" navigation argument before reading it
        if (!savedStateHandle.contains("cardType")) {
            throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
        }
        // This reflection check throws only when CardType is neither Parcelable nor Serializable.
        if (!Parcelable::class.java.isAssignableFrom(Draft.CardType::class.java) &&
            !Serializable::class.java.isAssignableFrom(Draft.CardType::class.java)
        ) {
            throw UnsupportedOperationException(
                Draft.CardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val cardType = savedStateHandle.get<Draft.CardType>("cardType")
            ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
        cardState = CardTypeState(cardType)
    }

    /**
     * By declaration order, this runs after the init block. List order sets display order, so
     * FourLong appears last, after Six.
     */
    val layoutItems = arrayListOf(
        LayoutType.Single,
        LayoutType.Double,
        LayoutType.Three,
        LayoutType.ThreeLong,
        LayoutType.Four,
        LayoutType.Six,
        LayoutType.FourLong
    ).mapTo(ArrayList()) {
        LayoutItem(it)
    }

}
