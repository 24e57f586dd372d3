/*
 * Binds the contacts overview screen: a ConstraintLayout root with a floating add button, a
 * RecyclerView, a SwipeRefreshLayout and a ToolbarView. The class has no inflate method, so the
 * caller inflates the tree and passes its root to bind(). bind() checks the four ids in order and
 * throws if any view is absent.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_contacts_overview.xml
public final class FragmentContactsOverviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton addContactButton;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * The fields are assigned once here and never change, so one instance always points at the
     * same view tree.
     */
    public FragmentContactsOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addContactButton, @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeLayout, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.addContactButton = addContactButton;
      this.recycler = recycler;
      this.swipeLayout = swipeLayout;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContactsOverviewBinding bind(@NonNull View rootView) {
        // id holds the id of the view looked up last. If addContactButton and recycler exist but
        // swipeLayout does not, the break leaves id at R.id.swipeLayout.
        int id;
        missingId: {
            id = R.id.addContactButton;
            FloatingActionButton addContactButton = ViewBindings.findChildViewById(rootView, id);
            if (addContactButton == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.swipeLayout;
            // The result is assigned to a SwipeRefreshLayout local, so the view with this id must
            // be of that type.
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only after all four lookups succeed. The root must be a ConstraintLayout for
            // the cast.
            return new FragmentContactsOverviewBinding((ConstraintLayout) rootView, addContactButton, recycler, swipeLayout, toolbar);
        }
        // The missing id is turned into its resource name, and an exception with that name is
        // thrown instead of returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
