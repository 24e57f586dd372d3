package com.wellevex.pokamax.data

import androidx.annotation.Keep
import app.model.MessageTextConfig
import app.model.ScalableTextConfig
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import java.time.LocalDate

data class Draft(
    val id: DraftId,
    val externalId: Long?,
    val pictureId: Long?,
    val messageTextConfig: MessageTextConfig?,
    val scalableTextConfig: ScalableTextConfig?,
    val cardType: CardType,
    val layoutType: LayoutType,
    val paperIdInner: PaperId?,
    val paperIdBack: PaperId?,
    val frontBackgroundColor: Int,
    val isSingleImagePortrait: Boolean,
    val shippingDate: LocalDate,
    val renderedFrontImagePath: String,
) {
    @Keep
    enum class CardType(val id: Int) {
        Normal(1),
        GreetingsCard(5),
    }
}
