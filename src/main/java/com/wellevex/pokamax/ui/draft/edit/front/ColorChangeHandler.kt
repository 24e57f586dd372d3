/*
 * Stores a new text position in the editor's scaleState by copying its current value; nothing
 * changes while scaleState holds null.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import app.model.ScalableTextConfig
import app.model.copy
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor

class ColorChangeHandler(private val editor: VmCardEditor) : Function1<ScalableTextConfig.Position, Unit> {

    override fun invoke(position: ScalableTextConfig.Position) {

        editor.scaleState.value = editor.scaleState.value?.copy(position = position)
    }
}
