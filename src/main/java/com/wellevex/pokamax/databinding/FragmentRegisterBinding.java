/*
 * Exposes the registration screen's views: a toolbar, a Google sign-in button, three LabeledInput
 * fields (mail, password and a repeated password), a terms checkbox, a terms text view and a
 * register button, all under a ConstraintLayout root. inflate builds the tree detached, adds it to
 * parent only when asked, and hands it to bind. bind checks the eight children one by one in
 * declaration order and constructs the binding only if every lookup succeeds; otherwise it throws
 * with the resource name of the first gap.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.LabeledInput;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_register.xml
public final class FragmentRegisterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * SignInButton is the Google Play services sign-in widget, so this binding depends on that
     * library being on the classpath.
     */
    @NonNull
    public final SignInButton googleButton;

    @NonNull
    public final LabeledInput mailInput;

    @NonNull
    public final LabeledInput passwordInput;

    @NonNull
    public final LabeledInput passwordInputRepeat;

    @NonNull
    public final MaterialCheckBox termsCheckbox;

    @NonNull
    public final TextView termsButton;

    @NonNull
    public final MaterialButton registerButton;

    /**
     * Takes all nine views positionally; bind passes them in the same order as the fields are
     * declared, so reordering parameters here requires the same change in bind.
     */
    public FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull SignInButton googleButton, @NonNull LabeledInput mailInput, @NonNull LabeledInput passwordInput, @NonNull LabeledInput passwordInputRepeat, @NonNull MaterialCheckBox termsCheckbox, @NonNull TextView termsButton, @NonNull MaterialButton registerButton) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.googleButton = googleButton;
      this.mailInput = mailInput;
      this.passwordInput = passwordInput;
      this.passwordInputRepeat = passwordInputRepeat;
      this.termsCheckbox = termsCheckbox;
      this.termsButton = termsButton;
      this.registerButton = registerButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag returns the inflated root instead of the parent; parent is still read for
        // layout parameters and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run toolbar, googleButton, mailInput, passwordInput, passwordInputRepeat,
        // termsCheckbox, termsButton, registerButton; the first null breaks out with id holding
        // that view's ID, and later views are never searched.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.googleButton;
            SignInButton googleButton = ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) {
                break missingId;
            }
            id = R.id.mailInput;
            LabeledInput mailInput = ViewBindings.findChildViewById(rootView, id);
            if (mailInput == null) {
                break missingId;
            }
            // passwordInput and passwordInputRepeat share the LabeledInput type but have distinct
            // IDs, so each lookup returns its own view.
            id = R.id.passwordInput;
            LabeledInput passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.passwordInputRepeat;
            LabeledInput passwordInputRepeat = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputRepeat == null) {
                break missingId;
            }
            id = R.id.termsCheckbox;
            MaterialCheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (termsCheckbox == null) {
                break missingId;
            }
            id = R.id.termsButton;
            TextView termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }
            id = R.id.registerButton;
            MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }
            // Succeeds only when the root is a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new FragmentRegisterBinding((ConstraintLayout) rootView, toolbar, googleButton, mailInput, passwordInput, passwordInputRepeat, termsCheckbox, termsButton, registerButton);
        }
        // Converts the ID of the missing view into its resource name for the exception text, e.g.
        // naming termsCheckbox if the first six lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
