package ui.base;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import c1.h_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.Draft;

import app.binding.CardThumbBinding;

import pa.g_2;

public final class DraftItem extends qa.a_2 {
    public final Draft draft;

    public DraftItem(Draft draft) {
        super(draft.draftId.getId());
        Intrinsics.checkNotNullParameter(draft, "draft");
        this.draft = draft;
    }

    @Override
    public final void i(p2.a_2 binding) {
        CardThumbBinding cardThumbBinding = (CardThumbBinding) binding;
        Intrinsics.checkNotNullParameter(cardThumbBinding, "viewBinding");
        ((RequestBuilder) ((RequestBuilder) Glide.with(cardThumbBinding.root.getContext()).o(this.draft.image).t())
                .f(v2.l_2.a)).into(cardThumbBinding.image);
    }

    @Override
    public final p2.a_2 j(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int id = R.id.image;
        ImageView imageView = (ImageView) h_2.t(view, id);
        if (imageView != null) {
            return new CardThumbBinding((MaterialCardView) view, imageView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof DraftItem) && Intrinsics.areEqual(this.draft, ((DraftItem) other).draft)) {
            return true;
        }
        return false;
    }

    @Override
    public final int c() {
        return R.layout.item_draft;
    }

    @Override
    public final int d(int position) {
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.draft.hashCode();
    }

    @Override
    public final boolean e(g_2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return (other instanceof DraftItem) && Intrinsics.areEqual(((DraftItem) other).draft, this.draft);
    }

    @Override
    public final String toString() {
        return "ItemDraft(draft=" + this.draft + ")";
    }
}
