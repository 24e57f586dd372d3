/*
 * Copies the editor's scaleState with the received float as rotation; a null scaleState stays
 * null.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import app.model.copy
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor

class VerticalOffsetHandler(private val editor: VmCardEditor) : Function1<Float, Unit> {

    override fun invoke(floatValue: Float) {

        editor.scaleState.value =
            editor.scaleState.value?.copy(rotation = floatValue)
    }
}
