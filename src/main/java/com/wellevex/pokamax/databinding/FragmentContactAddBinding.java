/*
 * Holds the contact-add form's ConstraintLayout root with six LabeledInputs, three MaterialButtons
 * and a ToolbarView. The class has no inflate or bind method, so instances come only from the
 * constructor, with every view already found by the caller.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.views.LabeledInput;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_contact_add.xml; its bind() is addcontact/ViewBinder
public final class FragmentContactAddBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LabeledInput birthdayInput;

    @NonNull
    public final LabeledInput cityInput;

    @NonNull
    public final LabeledInput countryInput;

    @NonNull
    public final MaterialButton delete;

    @NonNull
    public final MaterialButton importFromContacts;

    @NonNull
    public final LabeledInput nameInput;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final LabeledInput streetInput;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final LabeledInput zipInput;

    public FragmentContactAddBinding(@NonNull ConstraintLayout rootView, @NonNull LabeledInput birthdayInput, @NonNull LabeledInput cityInput, @NonNull LabeledInput countryInput, @NonNull MaterialButton delete, @NonNull MaterialButton importFromContacts, @NonNull LabeledInput nameInput, @NonNull MaterialButton saveButton, @NonNull LabeledInput streetInput, @NonNull ToolbarView toolbar, @NonNull LabeledInput zipInput) {
      this.root = rootView;
      this.birthdayInput = birthdayInput;
      this.cityInput = cityInput;
      this.countryInput = countryInput;
      this.delete = delete;
      this.importFromContacts = importFromContacts;
      this.nameInput = nameInput;
      this.saveButton = saveButton;
      this.streetInput = streetInput;
      this.toolbar = toolbar;
      this.zipInput = zipInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same ConstraintLayout that was passed as rootView.
        return root;
    }
}
