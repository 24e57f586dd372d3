/*
 * Wraps one constraint-layout view as a ViewBinding with no child views; getRoot returns that view
 * as passed to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
      this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
