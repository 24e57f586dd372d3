/*
 * A profile row that inflates its layout and sets its title and action text from styled
 * attributes. A boolean attribute chooses whether the image or the value text shows. Exposes the
 * value view and a lambda click hook on the binding root.
 */
package com.wellevex.pokamax.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.wellevex.pokamax.R
import app.binding.TitledLayoutBinding
import app.di.Styleables

class ProfileItem (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val binding: TitledLayoutBinding = TitledLayoutBinding.bind(View.inflate(context, R.layout.view_profile_item, this))

    init {
        context.obtainStyledAttributes(attrs, Styleables.cardAttrs, 0, 0).run {
            val text1 = getText(1)
            val text2 = getText(0)
            // Defaults to false, so the value text shows and the image is hidden.
            val withCard = getBoolean(2, false)
            binding.image.isVisible = withCard
            binding.value.isVisible = !withCard
            binding.actionText.text = text2
            binding.title.text = text1
            recycle()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    val cashCount: TextView get() = binding.value

    /**
     * This overload takes a Kotlin lambda, separate from View.setOnClickListener.
     */
    fun setOnClickListener(action: (View) -> Unit) {
        binding.root.setOnClickListener { action(it) }
    }
}
