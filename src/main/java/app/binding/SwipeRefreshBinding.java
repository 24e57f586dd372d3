package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellevex.pokamax.ui.views.ToolbarView;

import layouts.LayoutBinding;

public final class SwipeRefreshBinding implements LayoutBinding {

    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarView toolbar;

    public SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recycler, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.recycler = recycler;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
