/*
 * Binds the fragment_make_contact layout and exposes its toolbar, a name LabeledInput, a
 * TextInputLayout for the message and a send button. Views come either from inflate, which builds
 * the tree and calls bind, or from bind on an existing root. bind looks up the four children by ID
 * and builds the object only when all are found.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevex.pokamax.ui.views.LabeledInput;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_make_contact.xml
public final class FragmentMakeContactBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final LabeledInput nameInput;

    /**
     * This is the TextInputLayout wrapper, not the inner edit field. The typed text is reached
     * through the layout's getEditText.
     */
    @NonNull
    public final TextInputLayout messageInput;

    @NonNull
    public final MaterialButton sendButton;

    public FragmentMakeContactBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull LabeledInput nameInput, @NonNull TextInputLayout messageInput, @NonNull MaterialButton sendButton) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.nameInput = nameInput;
      this.messageInput = messageInput;
      this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * A null parent is accepted only when attachToParent is false. Otherwise parent.addView
     * throws, because inflation itself never attaches.
     */
    @NonNull
    public static FragmentMakeContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_make_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMakeContactBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one error path. break skips the
        // constructor and leaves id on the ID that was not found, for example R.id.messageInput if
        // that view is absent while the toolbar and nameInput exist.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.nameInput;
            LabeledInput nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.messageInput;
            TextInputLayout messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.sendButton;
            MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // Requires the root to be a ConstraintLayout. Any other type throws a
            // ClassCastException.
            return new FragmentMakeContactBinding((ConstraintLayout) rootView, toolbar, nameInput, messageInput, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
