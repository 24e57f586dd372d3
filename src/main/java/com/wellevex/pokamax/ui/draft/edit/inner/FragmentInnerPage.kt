/*
 * Drives the inner page of the card editor: a paper picker list, a preview of the greeting
 * message, and the continue, save and back buttons. The editor view model belongs to the back
 * stack entry of fragmentEditFrontpage, so this page shares one editor state with that
 * destination, which must be on the back stack. Picking a paper, tapping the message or tapping
 * continue only updates or calls that view model. Saving runs LifecycleCollector in the view's
 * lifecycle scope, with the back callback created here.
 */
package com.wellevex.pokamax.ui.draft.edit.inner

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentEditInnerPageBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import decorations.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.bindPaperPicker
import extensions.collectFlow
import app.forms.setFontFromPath
import kotlinx.coroutines.launch
import com.xwray.groupie.GroupieAdapter
import com.wellevex.pokamax.ui.draft.edit.components.setAutoSize

class FragmentInnerPage : BaseFragment(R.layout.fragment_edit_inner_page) {

    val ui by viewBinding(FragmentEditInnerPageBinding::bind)

    /**
     * This is lazy, so the lookup waits until the view model is first used. getBackStackEntry
     * throws if fragmentEditFrontpage is not on the back stack.
     */
    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.fragmentEditFrontpage) }

    /**
     * The store, extras and factory all come from the same entry, so every fragment that resolves
     * through that entry gets the same VmCardEditor instance.
     */
    val viewModel: VmCardEditor by createViewModelLazy(
        viewModelClass = VmCardEditor::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory(
                requireActivity(),
                navBackStackEntry.defaultViewModelProviderFactory
            )
        }
    )

    /**
     * A new callback is added each time the view is created, so it is removed in onDestroyView to
     * keep old ones from building up in the dispatcher.
     */
    var backCallback: OnBackPressedCallback? = null

    override fun onDestroyView() {
        super.onDestroyView()
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the binding delegate may still hold the previous view's binding when the view is made again (back from the text input or the add-contact screen)
        val ui = FragmentEditInnerPageBinding.bind(view)

        val papersAdapter = GroupieAdapter()

        ui.recycler.apply {
            adapter = papersAdapter
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin))
        }

        bindPaperPicker(
            viewModel.greetingsPaperProvider,
            ui.container.imageView,
            papersAdapter,
            true
        ) { paperId ->
            viewModel.normalPaperProvider.paperFlow.value = paperId
            viewModel.greetingsPaperProvider.paperFlow.value = paperId
        }

        // Each value is a pair of message config and addMessageVisible. For example, (null, true)
        // clears the text, restores the default black font, and shows the outline and the add
        // hint. A non-null config hides both, whatever the flag says.
        collectFlow(viewModel.resolvedScaleText) { data ->
            val (config, addMessageVisible) = data
            ui.container.message.run {
                if (config != null) {
                    text = config.config.text
                    // The text shrinks from the config's font size down to the minimum size, using
                    // that minimum as the step.
                    setAutoSize(
                        minTextSize = resources.getDimensionPixelSize(R.dimen.font_min_size),
                        maxTextSize = resources.getDimensionPixelSize(config.config.fontSize.size),
                        step = resources.getDimensionPixelSize(R.dimen.font_min_size)
                    )
                    setFontFromPath(config.font?.localFilePath)
                    setTextColor(config.config.color)
                } else {
                    text = null
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.BLACK)
                }
                background = if (addMessageVisible && config == null)
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_image_outline)
                else null
            }
            ui.container.textAdd.visibility =
                if (addMessageVisible && config == null) View.VISIBLE else View.GONE
        }
        ui.continueButton.setOnClickListener {
            viewModel.onContinueClicked()
        }
        // It is registered disabled with an empty body, so it does not catch back presses on its
        // own. It is created only to be passed to the save flow.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(enabled = false) { }
        ui.saveButton.setOnClickListener {
            // The block runs in the view lifecycle scope, so a save still running is cancelled
            // when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = LifecycleCollector(it, this))
        }
        ui.container.message.setOnClickListener { viewModel.onTextClicked() }
        // Back goes through the dispatcher, so any enabled callbacks are asked first.
        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
