/*
 * Binds fragment_bottom_sheet_delete_draft by finding the close and delete buttons under its
 * LinearLayout root and exposing them as fields. bind fails fast, naming the first button that is
 * missing.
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

// ViewBinding of layout/fragment_bottom_sheet_delete_draft.xml
public final class FragmentBottomSheetDeleteDraftBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton deleteButton;

    public FragmentBottomSheetDeleteDraftBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton deleteButton) {
      this.root = rootView;
      this.closeButton = closeButton;
      this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBottomSheetDeleteDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the parent only supplies layout params;
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetDeleteDraftBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break the error names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; reaching the
        // return means both buttons exist.
        missingId: {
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
            return new FragmentBottomSheetDeleteDraftBinding((LinearLayout) rootView, closeButton, deleteButton);
        }
        // Lookups run in order, so if both buttons are missing, only close_button is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
