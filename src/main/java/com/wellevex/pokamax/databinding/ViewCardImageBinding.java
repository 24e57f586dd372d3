/*
 * Binds the card image layout: inflate creates the layout without attaching it, adds it to the
 * parent only when asked, and hands it to bind. bind looks up each required child by id and builds
 * a holder whose fields are set once in the constructor and never change. The holder only stays
 * valid for the view tree it was bound to, so a new root needs a new call to bind.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellevex.pokamax.R;

// ViewBinding of layout/view_card_image.xml
public final class ViewCardImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView add;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView edit;

    /**
     * A ConstraintLayout Group: setting its visibility changes the visibility of the views it
     * references.
     */
    @NonNull
    public final Group editButtons;

    @NonNull
    public final ImageView image;

    public ViewCardImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add, @NonNull ImageView delete, @NonNull ImageView edit, @NonNull Group editButtons, @NonNull ImageView image) {
      this.root = rootView;
      this.add = add;
      this.delete = delete;
      this.edit = edit;
      this.editButtons = editButtons;
      this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewCardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps root the inflated layout itself,
        // so bind searches the right tree. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.view_card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardImageBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup. When a lookup fails and breaks out of the
        // block, id still names the first child not found, checked in the order add, delete, edit,
        // edit_buttons, image.
        missingId: {
            id = R.id.add;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }
            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }
            id = R.id.edit_buttons;
            Group editButtons = ViewBindings.findChildViewById(rootView, id);
            if (editButtons == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after all five children were found.
            return new ViewCardImageBinding((ConstraintLayout) rootView, add, delete, edit, editButtons, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
