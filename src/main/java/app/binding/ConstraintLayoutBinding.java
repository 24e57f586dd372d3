/*
 * Wraps a single constraint-layout view without tracking any children; getRoot returns it for the
 * LayoutBinding contract.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

public final class ConstraintLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(@NonNull ConstraintLayout rootView) {
      this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
