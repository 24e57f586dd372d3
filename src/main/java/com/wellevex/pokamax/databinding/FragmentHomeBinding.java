/*
 * Wraps the fragment_home layout, whose LinearLayout root holds a BottomNavigationView found by
 * the navBar ID. inflate creates the tree and calls bind, which performs the single lookup and
 * builds the object.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_home.xml
public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BottomNavigationView navBar;

    public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView navBar) {
      this.root = rootView;
      this.navBar = navBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
     * parameters without attaching the view twice. A null parent together with attachToParent true
     * throws in addView.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // With only one view to find, no labeled block is needed. A failed lookup throws at once,
        // naming the navBar resource, and a root that is not a LinearLayout fails the cast below.
        BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, R.id.navBar);
        if (navBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.navBar));
        }
        return new FragmentHomeBinding((LinearLayout) rootView, navBar);
    }
}
