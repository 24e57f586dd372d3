/*
 * Pairs a material card root with a single image view, both fixed at construction. getRoot returns
 * the card, which here is itself the root rather than a child of an outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardThumbBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ImageView image;

    public CardThumbBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView imageView) {
      root = rootView;
      image = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
