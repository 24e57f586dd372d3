/*
 * For each card item, shows its bitmap in the card view's image, or hides the image when the item
 * has no bitmap.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import app.cards.CardItem

class CardImageUpdater : suspend (List<CardItem>) -> Unit {

    override suspend fun invoke(items: List<CardItem>) {

        items.forEach { cardItem ->

            val image = cardItem.bitmap

            // Items whose cardView is null are skipped.
            cardItem.cardView?.apply {

                if (image != null) {

                    setImageShown(true)

                    // A null image view leaves only the shown flag set.
                    this.image?.setImageBitmap(

                        cardItem.bitmap
                    )

                } else {

                    setImageShown(false)
                }

            }

        }

    }

}
