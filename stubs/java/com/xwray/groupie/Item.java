// Stands in for Groupie (com.github.lisawray.groupie:groupie), which the registry does not serve: the part of
// its Item that the app's list items use (layout, span size, identity and content for list updates).
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class Item<VH extends GroupieViewHolder> {

    private final long id;

    public Item() {
        // All id-less items share View.NO_ID; Groupie gives each its own.
        this(View.NO_ID);
    }

    public Item(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @LayoutRes
    public abstract int getLayout();

    @NonNull
    public abstract VH createViewHolder(@NonNull View itemView);

    public abstract void bind(@NonNull VH viewHolder, int position);

    /** Cells of a grid this item takes; the whole row unless the item says otherwise. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public boolean isSameAs(@NonNull Item<?> other) {
        return getLayout() == other.getLayout() && getId() == other.getId();
    }

    public boolean hasSameContentAs(@NonNull Item<?> other) {
        return equals(other);
    }
}
