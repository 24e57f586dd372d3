/*
 * Holds the save-done bottom sheet's LinearLayout root and its two buttons. inflate() creates the
 * tree and defers to bind(). bind() resolves the close button and then the done button, and fails
 * with an exception naming the first absent one.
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

// ViewBinding of layout/fragment_bottom_sheet_save_done.xml
public final class FragmentBottomSheetSaveDoneBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton doneButton;

    public FragmentBottomSheetSaveDoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton doneButton) {
      this.root = rootView;
      this.closeButton = closeButton;
      this.doneButton = doneButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBottomSheetSaveDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the inflated root, not parent, comes back
        // from inflate.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_save_done, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetSaveDoneBinding bind(@NonNull View rootView) {
        // The lookup order is close_button, then done_button. When both are absent, id still holds
        // R.id.close_button at the break, so only close_button is reported.
        int id;
        missingId: {
            id = R.id.close_button;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.done_button;
            MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            // Reached only after both buttons were found. The root must be a LinearLayout for the
            // cast to work.
            return new FragmentBottomSheetSaveDoneBinding((LinearLayout) rootView, closeButton, doneButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
