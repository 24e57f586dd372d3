/*
 * Binds the fragment_layout view tree, a ConstraintLayout that holds a RecyclerView and a
 * ToolbarView. inflate builds the tree and passes its root to bind. bind looks up both children by
 * ID and constructs the object only when both exist. getRoot returns that root.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_layout.xml
public final class FragmentLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Looked up by the recycler ID. Because findChildViewById only searches below this root, other
     * layouts that use the same ID do not interfere.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarView toolbar;

    public FragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.recycler = recycler;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * The parent is passed to inflate only for layout parameters. Attaching happens separately,
     * and only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutBinding bind(@NonNull View rootView) {
        // recycler is checked before toolbar, so when both are absent the error names recycler.
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new FragmentLayoutBinding((ConstraintLayout) rootView, recycler, toolbar);
        }
        // Converts the last id tried into the readable resource name shown in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
