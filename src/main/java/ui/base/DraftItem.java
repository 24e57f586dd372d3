/*
 * Groupie list item that shows one Draft as a card thumbnail. initializeViewBinding finds the
 * image view inside the inflated item_draft layout, and bind loads the draft's rendered front
 * image path into it with Glide, centre-cropped. Equality, the hash code and hasSameContentAs all
 * compare the wrapped Draft, so items for equal drafts count as unchanged when the list is diffed.
 */
package ui.base;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.Draft;

import app.binding.CardThumbBinding;

import com.xwray.groupie.Item;
import com.xwray.groupie.viewbinding.BindableItem;

public final class DraftItem extends BindableItem<CardThumbBinding> {
    public final Draft draft;

    public DraftItem(Draft draft) {
        // The draft's id becomes this item's Groupie id. Because draft.id is read in this call, it
        // happens before the null check on the next line.
        super(draft.id.getId());
        Intrinsics.checkNotNullParameter(draft, "draft");
        this.draft = draft;
    }

    @Override
    public final void bind(CardThumbBinding binding, int position) {
        // The cast narrows nothing, since the parameter is already a CardThumbBinding.
        CardThumbBinding cardThumbBinding = (CardThumbBinding) binding;
        Intrinsics.checkNotNullParameter(cardThumbBinding, "viewBinding");
        ((RequestBuilder) ((RequestBuilder) Glide.with(cardThumbBinding.root.getContext()).load(this.draft.renderedFrontImagePath).centerCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardThumbBinding.image);
    }

    @Override
    public final CardThumbBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new CardThumbBinding((MaterialCardView) view, imageView);
        }
        // When the image child is absent, the error names the missing resource instead of
        // returning a partial binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two different item objects are equal exactly when their drafts are equal, which matches
        // hashCode below.
        if ((other instanceof DraftItem) && Intrinsics.areEqual(this.draft, ((DraftItem) other).draft)) {
            return true;
        }
        return false;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_draft;
    }

    @Override
    public final int getSpanSize(int spanCount, int position) {
        // Each draft takes one grid column whatever spanCount is.
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.draft.hashCode();
    }

    @Override
    public final boolean hasSameContentAs(Item other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Content is unchanged only when the other item wraps an equal draft. Any change in the
        // draft's fields therefore triggers a rebind.
        return (other instanceof DraftItem) && Intrinsics.areEqual(((DraftItem) other).draft, this.draft);
    }

    @Override
    public final String toString() {
        return "ItemDraft(draft=" + this.draft + ")";
    }
}
