package c9;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import s1.AsyncPagingDataDiffer;
import s1.PagingDataAdapter;

import app.model.GalleryItem;

public abstract class BaseCardAdapter<T extends GalleryItem, R extends CardViewHolder<T>> extends PagingDataAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        AsyncPagingDataDiffer<T> differ = this.differ;
        Object item;
        // Item lookup through the differ, flagged as a plain read while it runs
        try {
            differ.inGetItem = true;
            item = differ.differBase.get(position);
        } finally {
            differ.inGetItem = false;
        }
        GalleryItem galleryItem = (GalleryItem) item;
        if (galleryItem != null) {
            holder.bind(galleryItem);
        }
    }

    public BaseCardAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
