/*
 * Card holders for the gallery lists. The base class keeps the click callback and wires the card's
 * click to the item last bound. Three subclasses load the item's thumbnail with Glide,
 * center-cropped, into their image view. They differ only in the caption: the image holder hides
 * it, the text holder shows the gallery name, and the gallery holder's binding has no caption.
 * Every subclass bind calls super.bind first, so the click wiring lives in one place.
 */
package cardadapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;

import app.model.GalleryItem;

import app.binding.GalleryItemBinding;
import app.binding.SwitchableViewBinding;

import kotlin.jvm.functions.Function1;

public abstract class CardViewHolder<T extends GalleryItem> extends RecyclerView.ViewHolder {
    public final Function1<T, Unit> onItemClick;

    public CardViewHolder(MaterialCardView materialCardView, Function1 onItemClick) {
        super(materialCardView);
        this.onItemClick = onItemClick;
    }

    /**
     * Every bind replaces the previous listener, so a recycled holder reports the item it now
     * shows, not the one it showed before.
     */
    public void bind(T item) {
        itemView.setOnClickListener(view -> onItemClick.invoke(item));
    }

    public static final class ImageCardViewHolder extends CardViewHolder<GalleryItem.GalleryImage> {
        public final GalleryItemBinding binding;

        public ImageCardViewHolder(GalleryItemBinding binding, Function1<? super GalleryItem.GalleryImage, Unit> onClick) {
            super(binding.card, onClick);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            MaterialCardView root = binding.card;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = binding;
        }

        @Override
        public final void bind(GalleryItem.GalleryImage item) {
            super.bind(item);
            GalleryItemBinding binding = this.binding;
            ((RequestBuilder) Glide.with(binding.card.getContext()).load(item.thumbUrl).centerCrop()).into(binding.image);
            View caption = binding.caption;
            Intrinsics.checkNotNullExpressionValue(caption, "caption");
            // 8 is View.GONE, so the caption takes no space under an image card.
            caption.setVisibility(8);
        }
    }

    public static final class TextCardViewHolder extends CardViewHolder<GalleryItem.Gallery> {
        public final GalleryItemBinding binding;

        public TextCardViewHolder(GalleryItemBinding binding, Function1<? super GalleryItem.Gallery, Unit> onClick) {
            super(binding.card, onClick);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            MaterialCardView root = binding.card;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = binding;
        }

        @Override
        public final void bind(GalleryItem.Gallery item) {
            super.bind(item);
            GalleryItemBinding binding = this.binding;
            ((RequestBuilder) Glide.with(binding.card.getContext()).load(item.thumbUrl).centerCrop()).into(binding.image);
            String name = item.name;
            binding.caption.setText(name);
        }
    }

    public static final class GalleryCardViewHolder extends CardViewHolder<GalleryItem.Gallery> {
        public final SwitchableViewBinding binding;

        public GalleryCardViewHolder(SwitchableViewBinding binding, Function1<? super GalleryItem.Gallery, Unit> onClick) {
            // The binding's parent must be the card root and its view the image, as
            // GalleryCardAdapter builds it; any other shape makes the casts here and in bind
            // throw.
            super((MaterialCardView) binding.parent, onClick);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            MaterialCardView root = (MaterialCardView) binding.parent;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = binding;
        }

        @Override
        public final void bind(GalleryItem.Gallery item) {
            super.bind(item);
            SwitchableViewBinding binding = this.binding;
            ((RequestBuilder) Glide.with(((MaterialCardView) binding.parent).getContext()).load(item.thumbUrl).centerCrop())
                    .into((ImageView) binding.view);
        }
    }
}
