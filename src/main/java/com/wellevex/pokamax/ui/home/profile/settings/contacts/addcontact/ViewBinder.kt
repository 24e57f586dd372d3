// The compiled function reference extends FunctionReferenceImpl (a raw KFunction) and is a (View) -> binding too
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact

import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.wellevex.pokamax.databinding.FragmentContactAddBinding
import com.wellevex.pokamax.ui.views.LabeledInput
import com.wellevex.pokamax.ui.views.ToolbarView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds [FragmentContactAddBinding] to an inflated root view.
 */
class ViewBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (View) -> FragmentContactAddBinding {
    /**
     * Checks eleven IDs in a fixed order and stops at the first failure, so a layout missing
     * several views reports only the earliest one in this sequence; no binding is built unless
     * every lookup succeeds.
     */
    override fun invoke(view: View): FragmentContactAddBinding {
        // IDs come from the app's R class; getResourceName below is only reached on failure, to
        // build the error message.
        val id = com.wellevex.pokamax.R.id.birthday_input
        // A null from findChildViewById means no descendant has this ID, and the elvis then throws
        // NullPointerException with the resource's name appended; a view of another class fails
        // the cast with ClassCastException instead.
        val birthdayInput = ViewBindings.findChildViewById(view, id) as LabeledInput?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id
                    )
                )
            )
        // Each block below repeats the birthday_input pattern; only the ID and the expected view
        // class change.
        val id2 = com.wellevex.pokamax.R.id.city_input
        val cityInput = ViewBindings.findChildViewById(view, id2) as LabeledInput?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id2
                    )
                )
            )
        val id3 = com.wellevex.pokamax.R.id.countryInput
        val countryInput = ViewBindings.findChildViewById(view, id3) as LabeledInput?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id3
                    )
                )
            )
        val id4 = com.wellevex.pokamax.R.id.delete
        // Buttons are cast to MaterialButton, so a plain Button with this ID would fail the cast
        // even though the ID is present.
        val delete = ViewBindings.findChildViewById(view, id4) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id4
                    )
                )
            )
        val id5 = com.wellevex.pokamax.R.id.import_from_contacts
        val importFromContacts = ViewBindings.findChildViewById(view, id5) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id5
                    )
                )
            )
        val id6 = com.wellevex.pokamax.R.id.name_input
        val nameInput = ViewBindings.findChildViewById(view, id6) as LabeledInput?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id6
                    )
                )
            )
        val id7 = com.wellevex.pokamax.R.id.save_button
        val saveButton = ViewBindings.findChildViewById(view, id7) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id7
                    )
                )
            )
        // The ScrollView must be present and of that class for binding to succeed, yet its
        // reference is not kept or passed to the binding.
        val id8 = com.wellevex.pokamax.R.id.scroll_container
        ViewBindings.findChildViewById(view, id8) as ScrollView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id8
                    )
                )
            )
        val id9 = com.wellevex.pokamax.R.id.street_input
        val streetInput = ViewBindings.findChildViewById(view, id9) as LabeledInput?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id9
                    )
                )
            )
        val id10 = com.wellevex.pokamax.R.id.toolbar
        val toolbar = ViewBindings.findChildViewById(view, id10) as ToolbarView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id10
                    )
                )
            )
        // zip_input is the last lookup; once it passes, every required child has been found.
        val id11 = com.wellevex.pokamax.R.id.zip_input
        val zipInput = ViewBindings.findChildViewById(view, id11) as LabeledInput?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id11
                    )
                )
            )
        // The root itself must be a ConstraintLayout or this cast throws; the ten child views
        // follow the order of the lookups above, minus the scroll container, and must line up with
        // the binding constructor's parameters.
        return FragmentContactAddBinding(
            view as ConstraintLayout,
            birthdayInput,
            cityInput,
            countryInput,
            delete,
            importFromContacts,
            nameInput,
            saveButton,
            streetInput,
            toolbar,
            zipInput,
        )
    }

    /**
     * Holds one shared ViewBinder that describes itself as a one-argument reference to
     * FragmentContactAddBinding.bind, so it can be passed wherever a (View) ->
     * FragmentContactAddBinding is expected.
     */
    companion object {
        @JvmField
        val header = ViewBinder(
            1,
            FragmentContactAddBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/wellevex/pokamax/databinding/FragmentContactAddBinding;",
            0,
        )
    }
}
