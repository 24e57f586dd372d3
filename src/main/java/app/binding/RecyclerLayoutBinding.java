package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.LayoutBinding;

public final class RecyclerLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler) {
        this.root = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
