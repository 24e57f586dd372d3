/*
 * Paging adapter for image cards. It builds an ImageCardViewHolder for each created view, shares
 * one click callback among them, and compares items with ImageCardDiffCallback.
 */
package cardadapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.model.GalleryItem;

import app.binding.GalleryItemBinding;

import kotlin.jvm.functions.Function1;

public final class ImageCardAdapter extends BaseCardAdapter<GalleryItem.GalleryImage, CardViewHolder.ImageCardViewHolder> {
    public final Function1<GalleryItem.GalleryImage, Unit> onItemClick;

    public ImageCardAdapter(Function1<GalleryItem.GalleryImage, Unit> onItemClick) {
        super(new ImageCardDiffCallback());
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored since every row uses the same gallery item layout, inflated with the
        // parent so its layout params apply.
        return new CardViewHolder.ImageCardViewHolder(GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent), this.onItemClick);
    }
}
