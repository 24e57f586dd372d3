/*
 * Holds a constraint-layout root and one image view, both final and set by the constructor;
 * getRoot returns the root for the LayoutBinding contract. Callers supply views they have already
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

public final class ImageLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    public ImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
      this.root = rootView;
      this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
