/*
 * Paging adapter for captioned gallery cards. Each TextCardViewHolder it creates shows the gallery
 * name and shares the one click callback.
 */
package cardadapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.model.GalleryItem;

import app.binding.GalleryItemBinding;

import kotlin.jvm.functions.Function1;

public final class TextCardAdapter extends BaseCardAdapter<GalleryItem.Gallery, CardViewHolder.TextCardViewHolder> {
    public final Function1<GalleryItem.Gallery, Unit> onItemClick;

    public TextCardAdapter(Function1<GalleryItem.Gallery, Unit> onItemClick) {
        super(new TextCardDiffCallback());
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only one layout is used, so viewType plays no part; the parent is given so the inflated
        // card gets matching layout params.
        return new CardViewHolder.TextCardViewHolder(GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent), this.onItemClick);
    }
}
