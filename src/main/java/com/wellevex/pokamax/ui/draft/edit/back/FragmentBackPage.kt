/*
 * Renders the back page of a card draft and forwards its clicks to a VmCardEditor. onViewCreated
 * takes a fresh binding and fills a GroupieAdapter through bindPaperPicker. It also collects
 * resolvedTextConfig to style the message or show its empty-state hint. Continue, message and
 * toolbar clicks go to the view model or the back dispatcher. Save launches a ClickCoroutine in
 * the view lifecycle scope, together with a back callback that is registered disabled.
 */
package com.wellevex.pokamax.ui.draft.edit.back

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentEditBackPageBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.ui.draft.edit.front.ActivityViewModelProvider
import com.wellevex.pokamax.ui.draft.edit.front.CreationExtrasProvider
import com.wellevex.pokamax.ui.draft.edit.front.NavControllerProvider
import com.wellevex.pokamax.ui.draft.edit.front.ViewModelStoreProvider
import decorations.SpacingItemDecoration
import extensions.bindPaperPicker
import extensions.collectFlow
import app.forms.setFontFromPath
import kotlinx.coroutines.launch
import com.xwray.groupie.GroupieAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentBackPage : BaseFragment(R.layout.fragment_edit_back_page) {

    private val ui by viewBinding(FragmentEditBackPageBinding::bind)

    /**
     * The NavControllerProvider lazy is handed through let to the store, creation-extras and
     * factory providers, so all three resolve from the same instance.
     */
    val viewModel: VmCardEditor by lazy(NavControllerProvider(this)).let { createViewModelLazy(VmCardEditor::class, ViewModelStoreProvider(it), CreationExtrasProvider(it), ActivityViewModelProvider(this, it)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the binding delegate may still hold the previous view's binding when the view is made again (back from the text input or the add-contact screen)
        val ui = FragmentEditBackPageBinding.bind(view)
        val adapter = GroupieAdapter()
        ui.recycler.run {
            this.adapter = adapter
            // With no item animator, list updates show at once without change animations.
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin))
        }

        // Each emission pairs the nullable resolved text state with whether the text is editable.
        collectFlow(viewModel.resolvedTextConfig) { (state, editable) ->
            val container = ui.container
            if (state != null) {
                val config = state.config
                val font = state.font
                container.message.run {
                    text = config.text
                    // Auto-size runs from font_min_size up to the configured size, with
                    // font_min_size also used as the step; for example, a min of 10px and a max of
                    // 35px give candidate sizes of 10, 20 and 30px.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        resources.getDimensionPixelSize(R.dimen.font_min_size),
                        resources.getDimensionPixelSize(config.fontSize.size),
                        resources.getDimensionPixelSize(R.dimen.font_min_size),
                        TypedValue.COMPLEX_UNIT_PX
                    )
                    setFontFromPath(font?.localFilePath)
                    setTextColor(config.color)
                }
            } else {
                // Without a state, the text, typeface and colour are reset so that styling from an
                // earlier emission does not linger.
                container.message.run {
                    text = null
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.BLACK)
                }
            }
            // Outline and add hint only while the text is editable but still empty
            container.message.background = if (editable && state == null) {
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_image_outline)
            } else {
                null
            }
            // The add hint follows the same condition as the outline.
            container.textAdd.visibility = if (editable && state == null) View.VISIBLE else View.GONE
        }
        bindPaperPicker(viewModel.normalPaperProvider, ui.container.image, adapter)

        ui.continueButton.setOnClickListener { viewModel.onContinueClicked() }

        // Starts disabled; handed to the save action
        val onBackPressed = activity?.onBackPressedDispatcher?.addCallback(enabled = false) {}
        ui.saveButton.setOnClickListener {
            // Because it is scoped to the view lifecycle, the save is cancelled when the view is
            // destroyed; onBackPressed is null if the fragment has no activity.
            viewLifecycleOwner.lifecycleScope.launch(block = ClickCoroutine(it, onBackPressed, this))
        }

        ui.container.message.setOnClickListener { viewModel.onTextClicked() }
        // Going through the activity dispatcher makes toolbar back run the same callbacks as
        // system back.
        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
