/*
 * Binds a constraint-layout root to its RecyclerView and toolbar view. bind looks up the recycler
 * and then the toolbar by id and throws, naming the first one missing; otherwise it returns a
 * binding that holds all three views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarView toolbar;

    public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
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
    @NonNull
    @SuppressWarnings("unused")
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to that view, so a missing recycler reports
        // R.id.recycler and the toolbar is never searched.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ToolbarView toolbar = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after both lookups, so a wrong root type throws
            // ClassCastException rather than the missing-id exception.
            return new ToolbarRecyclerBinding((ConstraintLayout) rootView, recycler, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
