/*
 * Gives both text config types a Kotlin-style copy: each parameter defaults to the receiver's own
 * value, and a new config is built from the result, so callers name only the fields they change.
 */
package app.model

import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.ui.draft.edit.components.FontSize

/** The data-class copy of the text configs, which their Java form lacks. */
fun ScalableTextConfig.copy(
    textSize: Float = this.textSize, rotation: Float = this.rotation, position: ScalableTextConfig.Position? = this.position,
    text: String = this.text, color: Int = this.color, selectedFontId: FontId = this.selectedFontId
) = ScalableTextConfig(textSize, rotation, position, text, color, selectedFontId)

/**
 * Same pattern for MessageTextConfig; the receiver is not modified, and a fresh instance is
 * returned.
 */
fun MessageTextConfig.copy(
    text: String = this.text, color: Int = this.color, selectedFontId: FontId = this.selectedFontId, fontSize: FontSize = this.fontSize
) = MessageTextConfig(text, color, selectedFontId, fontSize)
