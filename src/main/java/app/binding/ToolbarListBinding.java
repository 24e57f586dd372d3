/*
 * Holds a constraint-layout root with a RecyclerView and a toolbar view, all set once by the
 * constructor; getRoot returns the root for the LayoutBinding contract. The constructor is the
 * only way to build it, so callers locate the views themselves.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.pokamax.ui.views.ToolbarView;

import layouts.LayoutBinding;

public final class ToolbarListBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarView toolbar;

    public ToolbarListBinding(@NonNull ConstraintLayout rootView,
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
