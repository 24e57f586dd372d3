/*
 * Wraps the draft-action bottom sheet layout in a typed holder for its root ConstraintLayout and
 * five MaterialButtons. inflate() builds the view tree and passes it to bind(). bind() looks each
 * button up by id in a fixed order and builds the holder only once all five are found; otherwise
 * it throws an exception naming the first id it could not find. Callers read the buttons from the
 * public final fields and the tree from getRoot().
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

// ViewBinding of layout/fragment_bottom_sheet_draft_action.xml (its root as app/ui/draftsheet/DraftActionClickListener reads it)
public final class FragmentBottomSheetDraftActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final MaterialButton duplicateButton;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final MaterialButton shareButton;

    public FragmentBottomSheetDraftActionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton deleteButton, @NonNull MaterialButton duplicateButton, @NonNull MaterialButton editButton, @NonNull MaterialButton shareButton) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.deleteButton = deleteButton;
      this.duplicateButton = duplicateButton;
      this.editButton = editButton;
      this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetDraftActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than parent. parent still supplies the layout params, and attaching is done by hand on
        // the next lines.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_draft_action, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetDraftActionBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the missing view.
        // For example, if close_button is found but delete_button is absent, id is
        // R.id.delete_button when control leaves the block, and the message names delete_button.
        int id;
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
            id = R.id.duplicate_button;
            MaterialButton duplicateButton = ViewBindings.findChildViewById(rootView, id);
            if (duplicateButton == null) {
                break missingId;
            }
            id = R.id.edit_button;
            MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.share_button;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            // This is reached only when all five lookups returned non-null. If the passed root is
            // not a ConstraintLayout, the cast throws ClassCastException.
            return new FragmentBottomSheetDraftActionBinding((ConstraintLayout) rootView, closeButton, deleteButton, duplicateButton, editButton, shareButton);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. A
        // broken layout is reported by a NullPointerException, never by a null return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
