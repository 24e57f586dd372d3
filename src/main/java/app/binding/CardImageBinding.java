/*
 * Pairs a material card root with the image view it contains. Both fields are final and set by the
 * constructor, and getRoot returns the card itself, so callers pass views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ImageView image;

    public CardImageBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView image) {
      root = rootView;
      this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
