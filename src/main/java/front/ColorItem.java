/*
 * Groupie list item for one colour swatch, holding a colour int and whether it is selected.
 * Groupie calls initializeViewBinding to wrap the inflated item_color layout, then bind to fill
 * the card with the colour and draw an outline that marks selection. isSameAs treats any two
 * ColorItems as the same kind of entry, while hasSameContentAs uses value equality on both fields.
 * As a result, a change of colour or selection makes Groupie rebind the row.
 */
package front;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;
import app.binding.CardLayoutBinding;
import com.xwray.groupie.Item;
import kotlin.jvm.internal.Intrinsics;
import com.xwray.groupie.viewbinding.BindableItem;
import androidx.viewbinding.ViewBindings;

public final class ColorItem extends BindableItem {
    public final int color;
    public final boolean selected;

    public ColorItem(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    @Override // Item
    public final int getLayout() {
        return R.layout.item_color;
    }

    @Override // BindableItem, Item
    public final boolean hasSameContentAs(Item other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // equals covers colour and selected, so toggling selection alone counts as a content
        // change.
        return (other instanceof ColorItem) && Intrinsics.areEqual(other, this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorItem)) {
            return false;
        }
        ColorItem colorItem = (ColorItem) obj;
        return this.color == colorItem.color && this.selected == colorItem.selected;
    }

    @Override // BindableItem, Item
    public final boolean isSameAs(Item other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // No colour or other key is compared, so any ColorItem matches any other.
        return other instanceof ColorItem;
    }

    public final int hashCode() {
        // Combines both fields with the usual 31 multiplier, consistent with equals.
        int hash = Integer.hashCode(this.color) * 31;
        return Boolean.hashCode(this.selected) + hash;
    }

    @Override // BindableItem
    public final void bind(ViewBinding binding, int position) {
        CardLayoutBinding cardLayoutBinding = (CardLayoutBinding) binding;
        Intrinsics.checkNotNullParameter(cardLayoutBinding, "ui");
        Context context = cardLayoutBinding.root.getContext();
        // A selected swatch gets the primary-colour outline and the others get the border colour.
        // Both are resolved through the row's context.
        cardLayoutBinding.card.setStrokeColor(ContextCompat.getColor(context, this.selected ? R.color.color_primary : R.color.color_border));
        cardLayoutBinding.card.setCardForegroundColor(ColorStateList.valueOf(this.color));
    }

    @Override // BindableItem
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card);
        if (materialCardView == null) {
            // Fails at once if the layout has no card child, naming that view's resource in the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.card)));
        }
        return new CardLayoutBinding((ConstraintLayout) view, materialCardView);
    }

    public final String toString() {
        return "ItemColor(color=" + this.color + ", selected=" + this.selected + ")";
    }
}
