/*
 * Comparison rules the paging differ uses for image entries: an id match marks the same image, and
 * object equality marks unchanged contents.
 */
package cardadapters;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.model.GalleryItem;

public final class ImageCardDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        GalleryItem oldItem = (GalleryItem) oldObject;
        GalleryItem newItem = (GalleryItem) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A non-image GalleryItem on either side fails the cast with ClassCastException; equality
        // then falls to GalleryImage's equals.
        GalleryItem.GalleryImage newImage = (GalleryItem.GalleryImage) newItem;
        return Intrinsics.areEqual((GalleryItem.GalleryImage) oldItem, newImage);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        GalleryItem old = (GalleryItem) oldObject;
        GalleryItem newItem = (GalleryItem) newObject;
        Intrinsics.checkNotNullParameter(old, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Old id 3 against new id 3 keeps the row's position even if the thumbnail changed;
        // areContentsTheSame then decides whether it is rebound.
        return newItem.getId() == old.getId();
    }
}
