/*
 * Binds fragment_bottom_sheet_delete_pictures by finding the abort, close and delete buttons under
 * its LinearLayout root and exposing them as fields. bind fails fast, naming the first button that
 * is missing.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_bottom_sheet_delete_pictures.xml
public final class FragmentBottomSheetDeletePicturesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton abortButton;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton deleteButton;

    public FragmentBottomSheetDeletePicturesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton abortButton, @NonNull MaterialButton closeButton, @NonNull MaterialButton deleteButton) {
      this.root = rootView;
      this.abortButton = abortButton;
      this.closeButton = closeButton;
      this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBottomSheetDeletePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the parent only supplies layout params;
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete_pictures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetDeletePicturesBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break the error names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; reaching the
        // return means all three buttons exist.
        missingId: {
            id = R.id.abort_button;
            MaterialButton abortButton = ViewBindings.findChildViewById(rootView, id);
            if (abortButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new FragmentBottomSheetDeletePicturesBinding((LinearLayout) rootView, abortButton, closeButton, deleteButton);
        }
        // Lookups run abort, close, delete, so if abort_button and delete_button are both missing,
        // only abort_button is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
