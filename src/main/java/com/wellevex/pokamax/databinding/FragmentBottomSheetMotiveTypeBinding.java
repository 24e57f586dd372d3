/*
 * Binds an already inflated motive-type bottom sheet: a LinearLayout root with three
 * MaterialButtons. This class has no inflate method, so the caller inflates the tree and passes
 * its root to bind(). bind() finds the buttons in order and throws if any is missing.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_bottom_sheet_motive_type.xml
public final class FragmentBottomSheetMotiveTypeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton greetingCardButton;

    @NonNull
    public final MaterialButton postCardButton;

    /**
     * The rootView argument is stored in the field named root, which getRoot() returns.
     */
    public FragmentBottomSheetMotiveTypeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton greetingCardButton, @NonNull MaterialButton postCardButton) {
      this.root = rootView;
      this.closeButton = closeButton;
      this.greetingCardButton = greetingCardButton;
      this.postCardButton = postCardButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBottomSheetMotiveTypeBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup. If post_card_button is the only absent view, the break
        // happens with id equal to R.id.post_card_button, and the message names that view.
        int id;
        missingId: {
            id = R.id.close_button;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.greeting_card_button;
            MaterialButton greetingCardButton = ViewBindings.findChildViewById(rootView, id);
            if (greetingCardButton == null) {
                break missingId;
            }
            id = R.id.post_card_button;
            MaterialButton postCardButton = ViewBindings.findChildViewById(rootView, id);
            if (postCardButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentBottomSheetMotiveTypeBinding((LinearLayout) rootView, closeButton, greetingCardButton, postCardButton);
        }
        // Thrown only when one of the three lookups returned null. The message carries the full
        // resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
