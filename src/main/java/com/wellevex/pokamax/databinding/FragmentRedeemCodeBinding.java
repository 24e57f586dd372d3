/*
 * Binds the redeem-code layout: a ConstraintLayout root holding a toolbar, a LabeledInput for the
 * code and an action button. inflate creates the tree without attaching it, adds it to parent only
 * on request, then delegates to bind. bind looks the three children up in a fixed order and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.views.LabeledInput;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_redeem_code.xml
public final class FragmentRedeemCodeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final LabeledInput codeInput;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Assigns the views unchecked; only bind confirms that they were found under the root.
     */
    public FragmentRedeemCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull LabeledInput codeInput, @NonNull MaterialButton actionButton) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.codeInput = codeInput;
      this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the returned view is the layout root
        // itself; a null parent is allowed unless attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_redeem_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRedeemCodeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup exit to one shared error path; id always
        // holds the ID last searched, which is the missing one.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.codeInput;
            LabeledInput codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root view must be a ConstraintLayout for this cast to succeed.
            return new FragmentRedeemCodeBinding((ConstraintLayout) rootView, toolbar, codeInput, actionButton);
        }
        // Reached only through a break, so the message names exactly the view that was missing,
        // e.g. the code input when only the toolbar was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
