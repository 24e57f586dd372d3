/*
 * Gives typed access to the recommendation screen's root ConstraintLayout and its three required
 * children: a toolbar, a text field and an action button. inflate builds the view tree unattached,
 * optionally adds it to a parent, then passes it to bind. bind finds each child by ID and builds
 * the binding only when all three exist, so a binding never holds a null view.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_recommendation.xml
public final class FragmentRecommendationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final MaterialButton actionButton;

    public FragmentRecommendationBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull EditText inputText, @NonNull MaterialButton actionButton) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.inputText = inputText;
      this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, while parent still supplies layout parameters; attaching is then done by hand.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves the ID of the first view not found;
        // e.g. if toolbar is found but inputText is not, id holds R.id.inputText and actionButton
        // is never searched.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new FragmentRecommendationBinding((ConstraintLayout) rootView, toolbar, inputText, actionButton);
        }
        // getResourceName turns the numeric ID left in id into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
