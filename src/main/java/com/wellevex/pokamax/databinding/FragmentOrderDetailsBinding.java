/*
 * Binds an existing fragment_order_details view tree. bind takes an already inflated root, which
 * it casts to LinearLayout, and finds seven children by ID: an image, the order number and type
 * labels, a list, two action buttons and a toolbar. bind does not create views, so the root must
 * have been inflated before the call. getRoot returns that same root.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_order_details.xml
public final class FragmentOrderDetailsBinding implements ViewBinding {

    /**
     * The same view passed to bind. A root that is not a LinearLayout fails the cast in bind.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView orderNumber;

    /**
     * paymentAction and resendButton are both MaterialButtons, found by the paymentAction and
     * resendButton IDs. If the layout swapped those IDs, the fields would receive the other button
     * without any error.
     */
    @NonNull
    public final MaterialButton paymentAction;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialButton resendButton;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final TextView type;

    public FragmentOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView orderNumber, @NonNull MaterialButton paymentAction, @NonNull RecyclerView recycler, @NonNull MaterialButton resendButton, @NonNull ToolbarView toolbar, @NonNull TextView type) {
      this.root = rootView;
      this.image = image;
      this.orderNumber = orderNumber;
      this.paymentAction = paymentAction;
      this.recycler = recycler;
      this.resendButton = resendButton;
      this.toolbar = toolbar;
      this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
        // Lookups run in field declaration order, image first and type last. The first null breaks
        // out with id set to that view's ID, and only a complete set reaches the constructor.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.orderNumber;
            TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
            if (orderNumber == null) {
                break missingId;
            }
            id = R.id.paymentAction;
            MaterialButton paymentAction = ViewBindings.findChildViewById(rootView, id);
            if (paymentAction == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.resendButton;
            MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens only after all seven children were found, so a
            // missing child is reported before a wrong root type would be.
            return new FragmentOrderDetailsBinding((LinearLayout) rootView, image, orderNumber, paymentAction, recycler, resendButton, toolbar, type);
        }
        // Converts the failing numeric ID to its resource name, such as the entry for orderNumber
        // when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
