/*
 * Holds a constraint-layout root and the bottom navigation view inside it, both set once by the
 * constructor, and getRoot returns the root for the LayoutBinding contract. The constructor is the
 * only way to build it, so callers pass views they have already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import layouts.LayoutBinding;

public final class BottomNavLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    public BottomNavLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation) {
      this.root = rootView;
      this.bottomNavigation = bottomNavigation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
