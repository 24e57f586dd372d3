/*
 * Holds a constraint-layout root and the material card inside it, both set once by the
 * constructor. getRoot returns the outer layout, not the card, and callers supply both views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    public CardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card) {
      root = rootView;
      this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
