/*
 * Typed holder for an order list item's views: a MaterialCardView root with its picture, type text
 * and show-details text. There is no bind lookup; the constructor stores the views as given and
 * getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

// ViewBinding of layout/item_order.xml; app.nav.order.OrdersAdapter binds it
public final class ItemOrderBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView showDetails;

    @NonNull
    public final TextView type;

    /**
     * No checks run here; the NonNull marks are annotations only.
     */
    public ItemOrderBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView image,
            @NonNull TextView showDetails, @NonNull TextView type) {
        this.root = rootView;
        this.image = image;
        this.showDetails = showDetails;
        this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
