/*
 * Holds a constraint-layout root with a material button and a text view; getRoot returns the root
 * for LayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import layouts.LayoutBinding;

public final class SecondaryButtonBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView text;

    /**
     * The constructor takes text before button, the reverse of the field order, so callers must
     * pass the TextView second.
     */
    public SecondaryButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
            @NonNull MaterialButton button) {
      this.root = rootView;
      this.button = button;
      this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
