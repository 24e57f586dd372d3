/*
 * Gives typed access to the eight child views of the fragment_login layout, among them a Google
 * SignInButton, mail and password inputs, action buttons and a ProgressBar. inflate creates the
 * tree and passes its root to bind. bind finds the children by ID in a fixed order and hands them,
 * with the root, to the constructor. If any child is absent, bind stops with a
 * NullPointerException naming that ID, so a layout change that drops or renames an ID fails as
 * soon as the screen is bound.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.LabeledInput;

// ViewBinding of layout/fragment_login.xml
public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SignInButton signInButton;

    @NonNull
    public final ImageView settings;

    @NonNull
    public final LabeledInput mailInput;

    @NonNull
    public final LabeledInput passwordInput;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final TextView forgotPasswordLink;

    @NonNull
    public final MaterialButton registerButton;

    /**
     * Found by the loadingIndicator ID. Like every field here, it references the live view object,
     * so changes made through it, such as visibility, act on the displayed layout.
     */
    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * Performs no checks. A caller other than bind must pass views that actually belong to
     * rootView, or the fields will not reflect the screen.
     */
    public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull SignInButton signInButton, @NonNull ImageView settings, @NonNull LabeledInput mailInput, @NonNull LabeledInput passwordInput, @NonNull MaterialButton loginButton, @NonNull TextView forgotPasswordLink, @NonNull MaterialButton registerButton, @NonNull ProgressBar loadingIndicator) {
      this.root = rootView;
      this.signInButton = signInButton;
      this.settings = settings;
      this.mailInput = mailInput;
      this.passwordInput = passwordInput;
      this.loginButton = loginButton;
      this.forgotPasswordLink = forgotPasswordLink;
      this.registerButton = registerButton;
      this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * attachToRoot is false in the inflate call, so the parent only contributes layout parameters.
     * The root is added afterwards only if attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each step sets id first, so a break carries the ID of the first view not found. If
        // mailInput and loginButton are both absent, the message names mailInput because it is
        // checked earlier.
        int id;
        missingId: {
            id = R.id.signInButton;
            SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }
            id = R.id.settings;
            ImageView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }
            id = R.id.mailInput;
            LabeledInput mailInput = ViewBindings.findChildViewById(rootView, id);
            if (mailInput == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            LabeledInput passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.forgotPasswordLink;
            TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordLink == null) {
                break missingId;
            }
            id = R.id.registerButton;
            MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            // The cast assumes the layout's top view is a ConstraintLayout and throws a
            // ClassCastException otherwise.
            return new FragmentLoginBinding((ConstraintLayout) rootView, signInButton, settings, mailInput, passwordInput, loginButton, forgotPasswordLink, registerButton, loadingIndicator);
        }
        // Reached only when a lookup failed. The numeric id is turned into its resource name so
        // the exception shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
