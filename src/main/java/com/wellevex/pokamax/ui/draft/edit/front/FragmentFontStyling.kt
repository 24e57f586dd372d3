/*
 * Shows a text-styling screen whose controls depend on the mode passed in the navigation
 * arguments: a font-size row, a color swatch list and a font list. The size buttons and both lists
 * write the chosen style into the shared card editor view model and redraw from flows on its text
 * editor. The confirm button pops back to the text input screen and then applies the text for the
 * same mode.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs

import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentFontStylingBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.ui.draft.edit.components.FontSize

import com.xwray.groupie.GroupieAdapter
import app.draft.edit.colorFlow
import app.draft.edit.fontFlow
import app.model.Font
import com.wellevex.pokamax.data.FontId
import extensions.findNavControllerSafe
import decorations.SpacingItemDecoration
import extensions.collectFlow
import front.ColorSwatchesCollector
import front.FontListCollector
import front.FontSelectionHandler
import front.FontStylingItemClickListener
import front.FragmentFontStylingArgs
import base.BaseFragment
import front.TextInputBindingKt
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentFontStyling : BaseFragment(R.layout.fragment_font_styling) {

    private val navArgs: FragmentFontStylingArgs by navArgs()
    private val ui by viewBinding(FragmentFontStylingBinding::bind)

    /**
     * Scoped to the fragmentEditFrontpage navigation graph, so the other screens in that graph
     * share this instance and its editor state for as long as the graph stays on the back stack.
     */
    val viewModel by hiltNavGraphViewModels<VmCardEditor>(R.id.fragmentEditFrontpage)

    val colorValues = listOf(
        "#000000",  // black
        "#EB5794",
        "#F5C068",
        "#604F70",
        "#031081",  // blue
    ).map { color -> Color.parseColor(color) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Destructuring takes the first component of the arguments, the mode that the rest of this
        // method switches on.
        val (mode) = navArgs

        ui.toolbar.setOnBackListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // The size row is hidden only for SCALE_TEXT, but click handlers and highlighting are set
        // up below only for INNER and BACK.
        ui.fontSizes.isVisible = (mode != MODE.SCALE_TEXT)

        val fontSizes = mapOf(
            ui.fontSizeXs to FontSize.EXTRA_SMALL,
            ui.fontSizeS to FontSize.SMALL,
            ui.fontSizeM to FontSize.MEDIUM,
            ui.fontSizeL to FontSize.LARGE,
        )

        TextInputBindingKt.listenForText(this, mode, viewModel.textEditor, ui.input)

        when (mode) {
            MODE.INNER, MODE.BACK -> {
                fontSizes.forEach { (view, font) ->
                    view.setOnClickListener {
                        viewModel.setTextSize(font)
                    }
                }

                // Keeps exactly one size button activated by matching each button's FontSize to
                // the current config; for example, a config of MEDIUM activates fontSizeM and
                // clears the other three.
                collectFlow(viewModel.textEditor.messageTextConfigState) { conf ->
                    fontSizes.forEach { (view, fontSize) ->
                        view.isActivated = (fontSize == conf.fontSize)
                    }
                }
            }
            else -> { /* No font size selection in this mode. */ }
        }

        val colorAdapter = GroupieAdapter()
        val fontAdapter = GroupieAdapter()

        val (mode2) = navArgs

        ui.colorsRecycler.run {
            // With no item animator, swatch updates redraw at once instead of playing change
            // animations.
            itemAnimator = null
            adapter = colorAdapter
        }

        if (ui.colorsRecycler.itemDecorationCount > 0) {
            ui.colorsRecycler.invalidateItemDecorations()
        }
        // An index of -1 appends this spacing decoration after any decorations already on the
        // list.
        ui.colorsRecycler.addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin_half), -1)

        // The cast shows the color flow emits Int values, which the collector turns into swatch
        // items in colorAdapter.
        collectFlow(viewModel.textEditor.colorFlow(mode2), block = ColorSwatchesCollector(colorAdapter, this, null) as suspend (Int) -> Unit)

        colorAdapter.onItemClickListener =
            FontStylingItemClickListener(
                this,
                mode2
            )

        val (mode1) = navArgs

        ui.fontsRecycler.run {
            itemAnimator = null
            adapter = fontAdapter
        }

        if (ui.fontsRecycler.itemDecorationCount > 0) {
            ui.fontsRecycler.invalidateItemDecorations()
        }
        ui.fontsRecycler.addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin_half), -1)

        // The font flow emits the available fonts paired with the selected FontId, so the
        // collector can rebuild the list and mark the current choice.
        collectFlow(viewModel.textEditor.fontFlow(mode1), block = FontListCollector(fontAdapter, null) as suspend (Pair<List<Font>, FontId>) -> Unit)

        fontAdapter.onItemClickListener = FontSelectionHandler(this, mode1)

        // The pop runs first, and then the text is applied for the mode this screen was opened
        // with.
        ui.confirm.setOnClickListener { findNavControllerSafe { PopToTextInputAction(this); viewModel.applyText(Unit, mode, this) } }
    }

    /** Pops back to the text input, whose confirm (VmCardEditor.applyText) the styling's confirm then does. */
    object PopToTextInputAction : (NavController) -> Unit {
        override fun invoke(controller: NavController) {
            controller.popBackStack(R.id.fragmentTextInput, inclusive = false)
        }
    }
}
