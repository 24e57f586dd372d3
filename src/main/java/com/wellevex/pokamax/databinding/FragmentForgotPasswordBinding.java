/*
 * Keeps typed references to the toolbar, the mail input and the send button of the
 * fragment_forgot_password layout. inflate creates the view tree and forwards its root to bind.
 * bind finds the three children by ID, in that order, and passes them with the root to the
 * constructor. getRoot then returns the ConstraintLayout root.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.LabeledInput;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_forgot_password.xml
public final class FragmentForgotPasswordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final LabeledInput mailInput;

    @NonNull
    public final MaterialButton sendButton;

    public FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull LabeledInput mailInput, @NonNull MaterialButton sendButton) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.mailInput = mailInput;
      this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates detached so the parent contributes only layout parameters, then adds the root when
     * attachToParent is true. attachToParent true therefore requires a non-null parent, since
     * addView is called on it.
     */
    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
        // The lookup order toolbar, mailInput, sendButton decides which ID is reported when
        // several are absent. The first one not found ends the block, and id keeps its value for
        // the message.
        int id;
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.mailInput;
            LabeledInput mailInput = ViewBindings.findChildViewById(rootView, id);
            if (mailInput == null) {
                break missingId;
            }
            id = R.id.sendButton;
            MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // Casting rootView assumes the layout's top element is a ConstraintLayout. Any other
            // type fails here with a ClassCastException.
            return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, toolbar, mailInput, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
