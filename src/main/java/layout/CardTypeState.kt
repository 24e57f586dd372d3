package layout

import com.wellevex.pokamax.data.Draft

/** The card type the layout chooser (FragmentLayout) was opened for. */
data class CardTypeState(val cardType: Draft.CardType)
