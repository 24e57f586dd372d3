package app.cards

import android.graphics.Bitmap
import com.wellevex.pokamax.ui.views.CardImageView

/** A slot of the card front with its decoded picture, if it has one. */
data class CardItem(val cardView: CardImageView?, val bitmap: Bitmap?)
