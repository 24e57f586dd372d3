package app.draft.edit

import app.model.Font
import app.model.ResolvedTextConfig
import app.model.ScalableTextConfig
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.ui.draft.edit.front.MODE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** The colour of the text being edited in [mode]. */
fun TextEditor.colorFlow(mode: MODE): Flow<Int> = when (mode) {
    MODE.SCALE_TEXT -> ColorSelectionFlow(scaleTextState)
    // INNER and BACK share the message config, so both modes show the same colour.
    MODE.INNER, MODE.BACK -> MessageColorFlow(messageTextConfigState)
}

/** The fonts by name, with the font of the text being edited in [mode]. */
@Suppress("UNCHECKED_CAST")
fun TextEditor.fontFlow(mode: MODE): Flow<Pair<List<Font>, FontId>> = combine(
    fonts as Flow<List<Font>>,
    when (mode) {
        // combine waits for a first value from both sources, then re-emits whenever either
        // changes.
        MODE.SCALE_TEXT -> scaleTextState.map { it.selectedFontId }
        MODE.INNER, MODE.BACK -> messageTextConfigState.map { it.selectedFontId }
    }
) { fonts, selected -> fonts to selected }

/** Resolves the free text's config with its font (TextEditor's textScaled). */
class ScaleTextCoroutine(private val editor: TextEditor) : suspend (ScalableTextConfig) -> ResolvedTextConfig {
    /**
     * A fresh TempMessageTextConfig is built for each config.
     */
    override suspend fun invoke(config: ScalableTextConfig) = TempMessageTextConfig(editor).resolve(config)
}

/** Resolves the message's config with its font (TextEditor's messageTextFlow). */
class MessageTextCoroutine(private val editor: TextEditor) : suspend (app.model.MessageTextConfig) -> ResolvedTextConfig {
    /**
     * This matches ScaleTextCoroutine but resolves the message config.
     */
    override suspend fun invoke(config: app.model.MessageTextConfig) = TempMessageTextConfig(editor).resolve(config)
}
