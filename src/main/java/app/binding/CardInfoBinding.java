/*
 * Binds a material card to four children: a card-type text view and three image views. The static
 * bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's name. Otherwise it casts the root to MaterialCardView and returns a
 * binding holding all five views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView cardType;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView info;

    @NonNull
    public final ImageView typeImage;

    public CardInfoBinding(@NonNull MaterialCardView card, @NonNull TextView cardType,
            @NonNull ImageView image, @NonNull ImageView info, @NonNull ImageView typeImage) {
      this.card = card;
      this.cardType = cardType;
      this.image = image;
      this.info = info;
      this.typeImage = typeImage;
    }

    /**
     * The card is the root, so it is returned directly and there is no separate root field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
    @NonNull
    @SuppressWarnings("unused")
    public static CardInfoBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id still naming the view just searched for,
        // so the exception reports the first missing child. For example, if cardType and image are
        // found but info is missing, the message names R.id.info and typeImage is never searched.
        missingId: {
            id = R.id.cardType;
            TextView cardType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.info;
            ImageView info = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.typeImage;
            ImageView typeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (typeImage == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root that is not a
            // MaterialCardView fails with ClassCastException rather than the missing-id exception.
            return new CardInfoBinding((MaterialCardView) rootView, cardType, image, info, typeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
