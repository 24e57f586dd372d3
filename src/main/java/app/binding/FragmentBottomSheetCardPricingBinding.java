/*
 * Holds typed references to the views of the card pricing bottom sheet. bind looks up each child
 * by id under a LinearLayout root and builds the binding, and getRoot hands back that root. If any
 * child is missing, bind throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_bottom_sheet_card_pricing.xml
public final class FragmentBottomSheetCardPricingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView cardType;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView size;

    /**
     * Takes views that were already found and does no lookup or check of its own, so views passed
     * in from another layout raise no error here.
     */
    public FragmentBottomSheetCardPricingBinding(@NonNull LinearLayout rootView, @NonNull TextView cardType, @NonNull MaterialButton closeButton, @NonNull ImageView image, @NonNull TextView price, @NonNull TextView size) {
      this.root = rootView;
      this.cardType = cardType;
      this.closeButton = closeButton;
      this.image = image;
      this.price = price;
      this.size = size;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBottomSheetCardPricingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. When a search returns null, the break
        // leaves id holding the one that failed. For example, if card_type, close_button and image
        // are found but price is not, id is R.id.price.
        missingId: {
            id = R.id.card_type;
            TextView cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }
            id = R.id.close_button;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }
            // The cast requires the root view to be a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new FragmentBottomSheetCardPricingBinding((LinearLayout) rootView, cardType, closeButton, image, price, size);
        }
        // The failing id's resource name makes the exception message point at the exact view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
