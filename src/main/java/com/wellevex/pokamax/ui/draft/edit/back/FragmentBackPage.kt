package com.wellevex.pokamax.ui.draft.edit.back

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.wellevex.pokamax.R
import app.binding.FragmentEditBackPageBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import decoration.MarginDecoration
import extensions.bindPapers
import extensions.collectFlow
import extensions.setFont
import kotlinx.coroutines.launch
import paper.PaperAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentBackPage : BaseFragment(R.layout.fragment_edit_back_page) {

    private val ui by viewBinding(FragmentEditBackPageBinding::bind)

    val viewModel: VmCardEditor by hiltNavGraphViewModels(R.id.fragmentEditFrontpage)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PaperAdapter()
        ui.recycler.run {
            this.adapter = adapter
            itemAnimator = null
            addItemDecoration(MarginDecoration(R.dimen.activity_margin))
        }

        collectWithLifecycle(viewModel.resolvedTextConfig) { (state, editable) ->
            val container = ui.container
            if (state != null) {
                val config = state.config
                val font = state.font
                container.textView.run {
                    text = config.text
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        resources.getDimensionPixelSize(R.dimen.font_min_size),
                        resources.getDimensionPixelSize(config.fontSize.size),
                        resources.getDimensionPixelSize(R.dimen.font_min_size),
                        TypedValue.COMPLEX_UNIT_PX
                    )
                    setFont(font?.path)
                    setTextColor(config.color)
                }
            } else {
                container.textView.run {
                    text = null
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.BLACK)
                }
            }
            // Outline and add hint only while the text is editable but still empty
            container.textView.background = if (editable && state == null) {
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_image_outline)
            } else {
                null
            }
            container.textAdd.visibility = if (editable && state == null) View.VISIBLE else View.GONE
        }
        bindPapers(viewModel.normalPaperProvider, ui.container.imageView, adapter)

        ui.continueButton.setOnClickListener { viewModel.onContinueClicked() }

        // Starts disabled; handed to the save action
        val onBackPressed = activity?.onBackPressedDispatcher?.addCallback(enabled = false) {}
        ui.saveButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch(block = ClickCoroutine(it, onBackPressed, this))
        }

        ui.container.textView.setOnClickListener { viewModel.onTextClicked() }
        ui.toolbar.onBackListener = {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
