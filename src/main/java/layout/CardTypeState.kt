package layout

import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData

/** The card type the layout chooser (FragmentLayout) or the editor was opened for, and a template's picture ([card]). */
data class CardTypeState(val cardType: Draft.CardType, val card: ImageData? = null)
