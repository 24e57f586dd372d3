/*
 * Lays out card views and exposes a click callback taking an Int. Each read returns the same
 * CardClickHandler, which is built around this container.
 */
package com.wellevex.pokamax.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import viewsupport.CardClickHandler

class CardImageViewContainer(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private val cardClickListener = CardClickHandler(this)

    val onCardImageViewClicked: ((Int) -> Unit)
        get() = cardClickListener
}
