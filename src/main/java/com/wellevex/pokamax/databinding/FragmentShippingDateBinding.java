/*
 * Binds the shipping-date layout: a toolbar, two option rows each with a RadioButton, a
 * TextInputLayout for the date and a continue button, under a ConstraintLayout root. inflate
 * creates the view detached, adds it to parent on request and passes it to bind. bind resolves the
 * seven children in order and throws a NullPointerException with the name of the first one
 * missing, so a built binding holds only non-null views.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.RadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevex.pokamax.ui.views.ToolbarView;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_shipping_date.xml
public final class FragmentShippingDateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Typed as plain View, so only the View API is reachable without a cast; its pairing with
     * buttonNext rests on their IDs.
     */
    @NonNull
    public final View optionNext;

    @NonNull
    public final RadioButton buttonNext;

    /**
     * Also a plain View, paired by ID with buttonChoose in the same way as optionNext with
     * buttonNext.
     */
    @NonNull
    public final View optionChoose;

    @NonNull
    public final RadioButton buttonChoose;

    /**
     * The TextInputLayout wraps the date field; its inner edit text is not bound here and would
     * have to be reached through this view.
     */
    @NonNull
    public final TextInputLayout inputShippingDate;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * Assigns the eight views in order; bind supplies them in the same sequence as the parameters.
     */
    public FragmentShippingDateBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull View optionNext, @NonNull RadioButton buttonNext, @NonNull View optionChoose, @NonNull RadioButton buttonChoose, @NonNull TextInputLayout inputShippingDate, @NonNull MaterialButton continueButton) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.optionNext = optionNext;
        this.buttonNext = buttonNext;
        this.optionChoose = optionChoose;
        this.buttonChoose = buttonChoose;
        this.inputShippingDate = inputShippingDate;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentShippingDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than the parent, which must be non-null
        // if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shipping_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShippingDateBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is toolbar, option_next, button_next, option_choose, button_choose,
        // input_shipping_date, continue_button; the first null breaks out with id holding that
        // view's snake_case ID.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.option_next;
            View optionNext = ViewBindings.findChildViewById(rootView, id);
            if (optionNext == null) {
                break missingId;
            }
            id = R.id.button_next;
            RadioButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            id = R.id.option_choose;
            View optionChoose = ViewBindings.findChildViewById(rootView, id);
            if (optionChoose == null) {
                break missingId;
            }
            id = R.id.button_choose;
            RadioButton buttonChoose = ViewBindings.findChildViewById(rootView, id);
            if (buttonChoose == null) {
                break missingId;
            }
            id = R.id.input_shipping_date;
            TextInputLayout inputShippingDate = ViewBindings.findChildViewById(rootView, id);
            if (inputShippingDate == null) {
                break missingId;
            }
            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
            return new FragmentShippingDateBinding((ConstraintLayout) rootView, toolbar, optionNext, buttonNext, optionChoose, buttonChoose, inputShippingDate, continueButton);
        }
        // Reports the missing view by resource name, e.g. button_choose when option_choose was the
        // last lookup that succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
