/*
 * Binds a swipe-refresh root to its RecyclerView and toolbar view. bind finds the recycler first
 * and looks for the toolbar only if the recycler exists, then builds the binding or throws, naming
 * the id that was missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshBinding implements ViewBinding {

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

    // ViewBinding of layout/fragment_order_overview.xml (FragmentOrderOverview)
    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View rootView) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            // id moves to the toolbar only after the recycler is found, so the single throw below
            // names whichever lookup failed. For example, a present recycler with no toolbar
            // reports R.id.toolbar.
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root must be a SwipeRefreshLayout or this cast throws ClassCastException.
                return new SwipeRefreshBinding((SwipeRefreshLayout) rootView, recycler, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
