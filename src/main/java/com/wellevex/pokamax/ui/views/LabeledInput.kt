/*
 * A labeled text field that inflates its layout into itself and configures it from styled
 * attributes: title text, input type, and an optional tinted custom end icon, swapped for a
 * password toggle on plain password input. It saves its children's state inside its own state
 * bundle rather than in the window's shared id-keyed container, so several instances whose
 * children share ids do not overwrite each other.
 */
package com.wellevex.pokamax.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.wellevex.pokamax.R
import app.binding.TextInputBinding
import app.di.Styleables

class LabeledInput (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val binding: TextInputBinding = TextInputBinding.bind(View.inflate(context, R.layout.view_labeled_input, this))

    init {
        context.obtainStyledAttributes(attrs, Styleables.chipAttrs, 0, 0).run {
            binding.title.text = getText(0)
            val tint = getColor(3, Color.BLACK)
            // A resource id of 0 means the attribute is absent, so the end icon is left unset.
            getResourceId(2, 0).takeIf { it != 0 }?.let { iconResId ->
                binding.inputLayout.apply {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = ContextCompat.getDrawable(context, iconResId)
                    setEndIconTintList(ColorStateList.valueOf(tint))
                }
            }
            val inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
            binding.inputText.inputType = inputType
            // Exact equality: TYPE_CLASS_TEXT (1) or TYPE_TEXT_VARIATION_PASSWORD (128) gives 129,
            // while adding any flag, e.g. a caps flag, no longer matches. Since it runs after the
            // icon step, the toggle replaces any custom icon.
            if (inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }
            recycle()
        }
    }
    val inputLayout: TextInputLayout get() = binding.inputLayout

    // Children states are stored in this view's own bundle instead of the shared container.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        // Only this view's own onSaveInstanceState runs here; children are skipped and saved below
        // instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also {
            it.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            // Child ids only need to be unique within this view, since this array belongs to it
            // alone.
            SparseArray<Parcelable>().apply {
                children.forEach { view ->
                    view.saveHierarchyState(this)
                }
            }.let { state ->
                it.putSparseParcelableArray(SPARSE_STATE_KEY, state)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any non-Bundle state is passed to super unchanged.
        super.onRestoreInstanceState(if (state is Bundle) state.let {
            it.getSparseParcelableArray<Parcelable>(SPARSE_STATE_KEY)?.let {  sparseArray ->
                children.forEach { view ->
                    view.restoreHierarchyState(sparseArray)
                }
            }
            it.getParcelable<Parcelable>(SUPER_STATE_KEY)
        } else state)
    }
    fun setText(value: String) {
        // Throws if the input layout has no EditText.
        inputLayout.editText!!.setText(value)
    }
    companion object {
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
        private const val SPARSE_STATE_KEY = "SPARSE_STATE_KEY"
    }
}
