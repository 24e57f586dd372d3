/*
 * Builds the FragmentEditFrontpage binding from an inflated root view by looking up each required
 * child by ID in a fixed order. Each step stores its ID before searching. If a child is missing,
 * control falls out of the nested checks with id naming the first absent view, and a
 * NullPointerException reports that view's resource name. The root itself must be a
 * ConstraintLayout, or the cast fails.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.wellevex.pokamax.databinding.FragmentEditFrontpageBinding
import com.google.android.material.button.MaterialButton
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.views.ToolbarView

object ViewBinder : (View) -> FragmentEditFrontpageBinding {

    override fun invoke(view: View): FragmentEditFrontpageBinding {

        // id starts at the first lookup's ID, so a missing add_text is reported as that ID.
        var id = R.id.add_text
        val addText = ViewBindings.findChildViewById<ImageView>(view, R.id.add_text)
        if (addText != null) {
            // Each step updates id before its lookup; the value left when a check fails is the one
            // reported.
            id = R.id.background_color_recycler
            val backgroundColorRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.background_color_recycler)
            if (backgroundColorRecycler != null) {
                id = R.id.color_picker
                val colorPicker = ViewBindings.findChildViewById<ImageView>(view, R.id.color_picker)
                if (colorPicker != null) {
                    id = R.id.container
                    val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
                    if (container != null) {
                        id = R.id.continue_button
                        val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.continue_button)
                        if (continueButton != null) {
                            id = R.id.save_button
                            val saveButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.save_button)
                            if (saveButton != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<ToolbarView>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    id = R.id.touchOverlay
                                    val touchOverlay = ViewBindings.findChildViewById<FrameLayout>(view, R.id.touchOverlay)
                                    if (touchOverlay != null) {
                                        // Reached only when all eight children were found; the
                                        // root comes first, then the children in lookup order.
                                        return FragmentEditFrontpageBinding(
                                            view as ConstraintLayout,
                                            addText,
                                            backgroundColorRecycler,
                                            colorPicker,
                                            container,
                                            continueButton,
                                            saveButton,
                                            toolbar,
                                            touchOverlay
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name, in the form package:id/name, so a
        // missing save_button is reported with id/save_button.
        val resourceName = view.resources.getResourceName(id)
        // Reached only after a failed lookup; every success path returns above.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
