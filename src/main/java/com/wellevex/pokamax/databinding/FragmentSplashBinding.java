/*
 * Binds the splash layout, whose FrameLayout root holds a single required button for guest login.
 * inflate builds the view detached, attaches it only when asked, then calls bind.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_splash.xml
public final class FragmentSplashBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MaterialButton guestLogin;

    public FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton guestLogin) {
      this.root = rootView;
      this.guestLogin = guestLogin;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout root because attachToParent is passed as false; parent must
        // be non-null when attaching is requested.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block: a missing button throws at once, its
        // resource name placed in the message.
        MaterialButton guestLogin = ViewBindings.findChildViewById(rootView, R.id.guestLogin);
        if (guestLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guestLogin));
        }
        // The root must be a FrameLayout here, not a ConstraintLayout like most screens, or the
        // cast throws ClassCastException.
        return new FragmentSplashBinding((FrameLayout) rootView, guestLogin);
    }
}
