/*
 * Binds fragment_bottom_sheet_add_pictures by finding the camera, close and gallery buttons under
 * its LinearLayout root and exposing them as fields. inflate leads to bind, which fails fast,
 * naming the first button that is missing.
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

// ViewBinding of layout/fragment_bottom_sheet_add_pictures.xml
public final class FragmentBottomSheetAddPicturesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton cameraButton;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton galleryButton;

    public FragmentBottomSheetAddPicturesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cameraButton, @NonNull MaterialButton closeButton, @NonNull MaterialButton galleryButton) {
      this.root = rootView;
      this.cameraButton = cameraButton;
      this.closeButton = closeButton;
      this.galleryButton = galleryButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBottomSheetAddPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the parent only supplies layout params;
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_add_pictures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetAddPicturesBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break the error names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; reaching the
        // return means all three buttons exist.
        missingId: {
            id = R.id.camera_button;
            MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.gallery_button;
            MaterialButton galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new FragmentBottomSheetAddPicturesBinding((LinearLayout) rootView, cameraButton, closeButton, galleryButton);
        }
        // getResourceName yields the full resource name; for example, if close_button is absent,
        // the message ends in its name with the id/close_button part.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
