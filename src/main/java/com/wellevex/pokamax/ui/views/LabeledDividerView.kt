/*
 * Inflates a label placed between two divider lines and styles them once, at construction, from
 * XML attributes. Nothing in this class changes them afterward.
 */
package com.wellevex.pokamax.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.ViewLabeledDividerBinding
import app.di.Styleables

class LabeledDividerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    init {
        ViewLabeledDividerBinding.bind(View.inflate(context, R.layout.view_labeled_divider, this)).apply bindings@{
            // use releases the TypedArray after the block. Index 0 is the label color, defaulting
            // to white, and index 1 is the label text.
            context
                .obtainStyledAttributes(attrs, Styleables.badgeAttrs, 0, 0)
                .use attrs@{ attrs ->
                    dividerLabel.text = attrs.getText(1)
                    dividerLabel.setTextColor(
                        ColorStateList.valueOf(
                            attrs.getColor(0, ContextCompat.getColor(context, R.color.white))
                        )
                    )
                    // Index 2 colors both dividers, defaulting to color_border, so the two sides
                    // always match.
                    dividerEnd.dividerColor = attrs.getColor(
                        2,
                        ContextCompat.getColor(context, R.color.color_border)
                    )
                    dividerStart.dividerColor = attrs.getColor(
                        2,
                        ContextCompat.getColor(context, R.color.color_border)
                    )
                }
        }
    }
}
