/*
 * Gives typed access to the text input screen: confirm and font selection buttons, a delete image,
 * a TextInputEditText and a toolbar inside a ConstraintLayout root. inflate makes the tree without
 * attaching it, adds it to parent when asked, then passes it to bind. bind finds each of the five
 * children by ID and constructs the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_text_input.xml
public final class FragmentTextInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton confirm;

    /**
     * An ImageView, not a button; it is clickable only if a listener is attached to it.
     */
    @NonNull
    public final ImageView delete;

    @NonNull
    public final MaterialButton fontSelection;

    /**
     * TextInputEditText is the edit field itself, so text can be read and written here without
     * going through a wrapping layout.
     */
    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Stores the six views unchecked, in the same order bind passes them.
     */
    public FragmentTextInputBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirm, @NonNull ImageView delete, @NonNull MaterialButton fontSelection, @NonNull TextInputEditText input, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.confirm = confirm;
      this.delete = delete;
      this.fontSelection = fontSelection;
      this.input = input;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns this layout's root, which addView attaches only when
        // requested; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextInputBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is confirm, delete, font_selection, input, toolbar, which differs from the
        // order fields are declared in; id is written before each search, so a break leaves it on
        // the missing view.
        missingId: {
            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.font_selection;
            MaterialButton fontSelection = ViewBindings.findChildViewById(rootView, id);
            if (fontSelection == null) {
                break missingId;
            }
            id = R.id.input;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for the cast to succeed.
            return new FragmentTextInputBinding((ConstraintLayout) rootView, confirm, delete, fontSelection, input, toolbar);
        }
        // Produces a message with the resource name of the missing view, e.g. font_selection when
        // confirm and delete were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
