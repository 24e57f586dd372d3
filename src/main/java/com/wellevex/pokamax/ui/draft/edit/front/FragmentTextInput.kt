/*
 * Collects text for the card editor and writes it into shared editor state in the view model's
 * preview flow. On creation it fills the editable message-text and scalable-text states from their
 * committed values, or from defaults when nothing is committed. The navigation mode decides which
 * of the two states typing, clearing and confirming act on. The view model is scoped to the
 * fragmentEditFrontpage navigation graph, so other destinations in that graph get the same
 * instance and state.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.FontId
import com.wellevex.pokamax.databinding.FragmentTextInputBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.ui.draft.edit.components.FontSize
import front.FragmentTextInputArgs
import base.BaseFragment
import front.TextInputBindingKt
import app.model.copy
import kotlinx.coroutines.flow.update
import app.model.MessageTextConfig
import app.model.ScalableTextConfig
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentTextInput : BaseFragment(R.layout.fragment_text_input) {

    val ui by viewBinding(FragmentTextInputBinding::bind)
    private val navArgs : FragmentTextInputArgs by navArgs()
    private val viewModel: VmCardEditor by hiltNavGraphViewModels(R.id.fragmentEditFrontpage)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so the editable states are reset from the committed values each
        // time the screen opens. Any unsaved edits from an earlier visit are dropped.
        val data = viewModel.previewFlow
        data.messageTextConfig.value?.let { messageTextConfig ->
            data.messageTextConfigState.update {
                // Using copy keeps any fields of the existing state that are not listed here.
                it.copy(
                    text = messageTextConfig.text,
                    color = messageTextConfig.color,
                    selectedFontId = messageTextConfig.selectedFontId,
                    fontSize = messageTextConfig.fontSize
                )
            }
        } ?: run {
            // Without a committed message config, editing starts with empty text, the preview's
            // default color, FontId(19) and medium size.
            data.messageTextConfigState.value = MessageTextConfig(
                "",
                data.defaultColor,
                FontId(19),
                FontSize.MEDIUM
            )
        }

        data.scaleText.value?.let { scaleTextConfig ->
            data.scaleTextState.update {
                it.copy(
                    textSize = scaleTextConfig.textSize,
                    rotation = scaleTextConfig.rotation,
                    position = scaleTextConfig.position,
                    text = scaleTextConfig.text
                )
            }
        } ?: run {
            // The scalable default takes its size from the extra_large_font_size dimension,
            // converted to pixels as a float. It starts with zero rotation, a null position, empty
            // text, the default color and FontId(19).
            data.scaleTextState.value = ScalableTextConfig(
                data.context.resources.getDimensionPixelSize(R.dimen.extra_large_font_size).toFloat(),
                0f,
                null,
                "",
                data.defaultColor,
                FontId(19)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentTextInputBinding.bind(view)
        // The mode comes from the navigation arguments and stays fixed for the life of the view.
        val mode = navArgs.mode
        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        ui.delete.setOnClickListener {
            // Setting empty text fires afterTextChanged, so the mode's state is emptied too.
            ui.input.setText("")
        }
        ui.fontSelection.setOnClickListener {
            // The same mode is forwarded, so the font sheet works on the same state as this
            // screen.
            val safeArgs = FragmentTextInputDirections.actionFragmentTextInputToFontSelectionSheet(mode)
            findNavController().navigate(safeArgs)
        }
        ui.confirm.setOnClickListener {


            // The state is typed as Any because the two branches give different config types.
            // applyText has to tell them apart using the mode passed with it.
            val state : Any = when(mode){
                MODE.SCALE_TEXT -> {
                    viewModel.previewFlow.scaleTextState.value
                }
                MODE.INNER, MODE.BACK -> {
                    viewModel.previewFlow.messageTextConfigState.value
                }
            }
            viewModel.applyText(state, mode, findNavController())
        }
        TextInputBindingKt.listenForText(this, mode, viewModel.previewFlow, ui.input)

        ui.input.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.previewFlow.apply {
                    // A null Editable is stored as empty text rather than skipped.
                    val text = s?.toString() ?: ""
                    // only the state belonging to the current mode receives the typed text
                    when (mode) {
                        MODE.SCALE_TEXT -> scaleTextState.update { it.copy(text = text) }
                        MODE.INNER, MODE.BACK -> messageTextConfigState.update { it.copy(text = text) }
                    }
                }
            }

        })
    }
}
