/*
 * Binds the fragment_recipient_selection layout, a ConstraintLayout that holds a toolbar, a
 * RecyclerView and two buttons. inflate creates the tree and passes its root to bind. bind looks
 * up the four children by ID and constructs the object only when all are present. getRoot returns
 * that root for display.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.views.ToolbarView;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_recipient_selection.xml
public final class FragmentRecipientSelectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Found by the snake_case add_button ID. continueButton likewise comes from continue_button,
     * while the other fields use IDs spelled like their names.
     */
    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final MaterialButton continueButton;

    public FragmentRecipientSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull RecyclerView recycler, @NonNull MaterialButton addButton, @NonNull MaterialButton continueButton) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.recycler = recycler;
        this.addButton = addButton;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates detached so the parent supplies only layout parameters, then adds the root when
     * attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static FragmentRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recipient_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecipientSelectionBinding bind(@NonNull View rootView) {
        // Checks run in the order toolbar, recycler, add_button, continue_button. The first
        // failure leaves id on that view's ID for the message below, so a layout lacking both
        // buttons reports add_button.
        int id;
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.add_button;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root view is not a ConstraintLayout.
            return new FragmentRecipientSelectionBinding((ConstraintLayout) rootView, toolbar, recycler, addButton, continueButton);
        }
        // Reached only through a break. The numeric id becomes its resource name so the exception
        // shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
