package com.wellevex.pokamax.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevex.pokamax.R
import app.binding.ButtonTextLayoutBinding
import app.di.Styleables

class ToolbarView (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val binding: ButtonTextLayoutBinding = ButtonTextLayoutBinding.bind(View.inflate(context, R.layout.view_toolbar_view, this))

    init {
        context.obtainStyledAttributes(attrs, Styleables.tabAttrs, 0, 0).run {
            binding.text.text = getText(0)
            getDrawable(1)?.apply {
                binding.button.icon = this
            }
            recycle()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    fun setOnBackListener(action: (View) -> Unit) {
        binding.button.setOnClickListener { action(it) }
    }

    fun setTitle(text: String) {
        binding.text.text = text
    }
}
