/*
 * Base for the paging card adapters. Subclasses supply the diff callback and create the holders.
 * Binding is fixed here for all of them: each loaded item goes to its holder.
 */
package cardadapters;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;

import app.model.GalleryItem;

public abstract class BaseCardAdapter<T extends GalleryItem, R extends CardViewHolder<T>> extends PagingDataAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        Object item;
        // Item lookup through the differ, flagged as a plain read while it runs
        item = getItem(position);
        GalleryItem galleryItem = (GalleryItem) item;
        // getItem returns null for a position whose page is not loaded yet. The holder is then
        // left unbound and keeps whatever it showed before.
        if (galleryItem != null) {
            holder.bind(galleryItem);
        }
    }

    public BaseCardAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
