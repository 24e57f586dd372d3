/*
 * Binds the country overview screen: a ConstraintLayout root with a TextInputLayout, a
 * RecyclerView and a ToolbarView. Only bind() is offered, so the caller supplies an already
 * inflated root. bind() looks up the three ids in order and fails on the first absent one.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_country_overview.xml
public final class FragmentCountryOverviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * The arguments are stored unchanged; getRoot() later returns the rootView stored here as
     * root.
     */
    public FragmentCountryOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout inputLayout, @NonNull RecyclerView recycler, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.inputLayout = inputLayout;
      this.recycler = recycler;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCountryOverviewBinding bind(@NonNull View rootView) {
        // Lookups run in the order inputLayout, recycler, toolbar. id equals the id of whichever
        // returned null first, for example R.id.toolbar when only the toolbar is absent.
        int id;
        missingId: {
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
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
            // Built only when all three views were found. A root that is not a ConstraintLayout
            // makes this cast throw ClassCastException.
            return new FragmentCountryOverviewBinding((ConstraintLayout) rootView, inputLayout, recycler, toolbar);
        }
        // The message uses the resource name of the first missing id, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
