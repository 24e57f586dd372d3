/*
 * Holds the editing state of one card draft: ids, optional text configs, card and layout types,
 * optional inner and back paper ids, front background colour, portrait flag, shipping date and
 * rendered front image path. The fields are @JvmField, so Java reads them directly without
 * getters.
 */
package com.wellevex.pokamax.data

import androidx.annotation.Keep
import app.model.MessageTextConfig
import app.model.ScalableTextConfig
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import java.time.LocalDate

data class Draft(
    @JvmField val id: DraftId,
    @JvmField val externalId: Long?,
    @JvmField val pictureId: Long?,
    @JvmField val messageTextConfig: MessageTextConfig?,
    @JvmField val scalableTextConfig: ScalableTextConfig?,
    @JvmField val cardType: CardType,
    @JvmField val layoutType: LayoutType,
    @JvmField val paperIdInner: PaperId?,
    @JvmField val paperIdBack: PaperId?,
    @JvmField val frontBackgroundColor: Int,
    @JvmField val isSingleImagePortrait: Boolean,
    @JvmField val shippingDate: LocalDate,
    @JvmField val renderedFrontImagePath: String,
) {
    @Keep
    enum class CardType(val id: Int) {
        Normal(1),
        GreetingsCard(5),
    }
}
