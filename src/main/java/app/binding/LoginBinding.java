/*
 * Binds a constraint-layout login screen to the views kept for callers: the view under
 * close_button, the email button, the forgot-password and register text views, and the sign-in
 * button. The static bind looks up ten children by id in a fixed order and throws, naming the
 * first absent one. Every looked-up view must therefore exist, even though only five of them are
 * kept in the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.LabeledDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the ImageView found under R.id.close_button; the constructor's closeButton argument is
     * stored here.
     */
    @NonNull
    public final ImageView image;

    /**
     * Holds the view found under R.id.email_button.
     */
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final SignInButton googleButton;

    @NonNull
    public final TextView registerButton;

    /**
     * Each argument goes to the field of the same name, except closeButton, which becomes image.
     */
    public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull MaterialButton button, @NonNull TextView forgotPassword,
            @NonNull SignInButton googleButton, @NonNull TextView registerButton) {
      this.root = rootView;
      this.image = closeButton;
      this.button = button;
      this.forgotPassword = forgotPassword;
      this.googleButton = googleButton;
      this.registerButton = registerButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    @NonNull
   @SuppressWarnings("unused")
    public static LoginBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the view being searched for, and no
        // later id is checked. For example, if description and divider are found but email_button
        // is not, id is R.id.email_button and the message names it.
        missingId: {
            id = R.id.close_button;
            // Each explicit cast also requires the found view to have the expected class; a view
            // of another type under this id throws ClassCastException.
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            // Like description, facebook_disclaimer, login_hint and title, this view is required
            // by the lookup but is not stored in the binding.
            LabeledDividerView labeledDividerView = (LabeledDividerView) ViewBindings.findChildViewById(rootView, id);
            if (labeledDividerView == null) {
                break missingId;
            }

            id = R.id.email_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.facebook_disclaimer;
            TextView facebookDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (facebookDisclaimer == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.google_button;
            SignInButton googleButton = (SignInButton) ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) {
                break missingId;
            }

            id = R.id.login_hint;
            ImageView loginHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginHint == null) {
                break missingId;
            }

            id = R.id.register_button;
            TextView registerButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups succeed, so a non-ConstraintLayout root
            // throws ClassCastException instead of the missing-id exception.
            return new LoginBinding((ConstraintLayout) rootView, closeButton, button, forgotPassword,
                    googleButton, registerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
