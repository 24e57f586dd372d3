/*
 * Holds a constraint-layout root and one text view; the constructor's title argument is stored in
 * the text field. getRoot returns the root for LayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

public final class LabelLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public LabelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
      this.root = rootView;
      this.text = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
