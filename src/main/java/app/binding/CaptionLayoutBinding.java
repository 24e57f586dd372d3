/*
 * Holds a constraint-layout root and one text view, both passed to the constructor and never
 * reassigned; getRoot returns the root to satisfy LayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

public final class CaptionLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public CaptionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
      this.root = rootView;
      this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
