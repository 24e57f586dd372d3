/*
 * Wraps the back-page editor: a ConstraintLayout root with a ToolbarView, a nested MessageBinding,
 * a RecyclerView and two MaterialButtons. inflate() creates the tree and passes it to bind().
 * bind() finds each view in a fixed order and wraps the container view in a MessageBinding as it
 * goes. If any view is missing, bind() throws with the missing id's name instead of returning.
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
import app.binding.MessageBinding;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.views.ToolbarView;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_edit_back_page.xml
public final class FragmentEditBackPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * This field holds a nested binding built from the view with id container, not that view
     * itself.
     */
    @NonNull
    public final MessageBinding container;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final MaterialButton saveButton;

    public FragmentEditBackPageBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull MessageBinding container, @NonNull RecyclerView recycler, @NonNull MaterialButton continueButton, @NonNull MaterialButton saveButton) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.container = container;
        this.recycler = recycler;
        this.continueButton = continueButton;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditBackPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, inflate returns the layout's own root, while parent still gives
        // it layout params.
        View root = inflater.inflate(R.layout.fragment_edit_back_page, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditBackPageBinding bind(@NonNull View rootView) {
        // id follows the order toolbar, container, recycler, continue_button, save_button. For
        // example, if only continue_button is missing, the break leaves id at
        // R.id.continue_button.
        int id;
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.container;
            View containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }
            // The container view is wrapped as soon as it is found, before recycler is looked up.
            MessageBinding container = MessageBinding.bind(containerView);
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // This runs only when all five lookups succeeded. The root must be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new FragmentEditBackPageBinding((ConstraintLayout) rootView, toolbar, container, recycler, continueButton, saveButton);
        }
        // The message names only the first missing view; any later ones in the order are not
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
