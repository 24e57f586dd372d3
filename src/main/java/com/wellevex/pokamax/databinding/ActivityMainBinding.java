/*
 * Binds activity_main, whose root is a FragmentContainerView and which has no other bound views,
 * so binding is only a cast of the root.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.wellevex.pokamax.R;

// ViewBinding of layout/activity_main.xml
public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView root;

    public ActivityMainBinding(@NonNull FragmentContainerView rootView) {
      this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the parent only supplies layout params; attaching
        // happens below, and only when asked. attachToParent with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Explicit check because Java callers can still pass null despite @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException.
        return new ActivityMainBinding((FragmentContainerView) rootView);
    }
}
