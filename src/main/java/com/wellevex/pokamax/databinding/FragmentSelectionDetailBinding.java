/*
 * Binds the selection-detail layout: an image, reload and send buttons and a toolbar inside a
 * ConstraintLayout root. Only bind is offered, so the caller must supply a view tree already
 * inflated from this layout. bind searches the four children in turn and throws a
 * NullPointerException naming the first one not found.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_selection_detail.xml
public final class FragmentSelectionDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialButton reloadButton;

    @NonNull
    public final MaterialButton sendButton;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Fields are filled as given, with no validation; bind supplies views it has already confirmed
     * to be non-null.
     */
    public FragmentSelectionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull MaterialButton reloadButton, @NonNull MaterialButton sendButton, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.image = image;
      this.reloadButton = reloadButton;
      this.sendButton = sendButton;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSelectionDetailBinding bind(@NonNull View rootView) {
        int id;
        // Layout IDs here are snake_case, e.g. reload_button, while fields are camelCase; lookup
        // order is image, reload_button, send_button, toolbar, and id keeps whichever one failed.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.reload_button;
            MaterialButton reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }
            id = R.id.send_button;
            MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root passed in must be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new FragmentSelectionDetailBinding((ConstraintLayout) rootView, image, reloadButton, sendButton, toolbar);
        }
        // The exception message carries the readable resource name of the missing view, e.g.
        // send_button if image and reload_button were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
