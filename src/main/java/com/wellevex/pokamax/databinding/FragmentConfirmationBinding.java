/*
 * Wraps the confirmation screen: a ConstraintLayout root holding a ToolbarView, two TextViews and
 * an order MaterialButton. inflate() builds the tree and defers to bind(). bind() resolves the
 * four views in a fixed order and creates the holder only when all are present. Callers fill the
 * TextViews and listen on the button through the public fields.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.views.ToolbarView;
import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_confirmation.xml
public final class FragmentConfirmationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final TextView recipients;

    @NonNull
    public final TextView shippingDate;

    @NonNull
    public final MaterialButton orderButton;

    public FragmentConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull TextView recipients, @NonNull TextView shippingDate, @NonNull MaterialButton orderButton) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.recipients = recipients;
        this.shippingDate = shippingDate;
        this.orderButton = orderButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value the layout root, while parent
        // still gives it layout params.
        View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationBinding bind(@NonNull View rootView) {
        // id follows the lookups in the order toolbar, recipients, shipping_date, order_button. A
        // missing view is reported by the id held at the break. For example, if toolbar and
        // recipients are present and shipping_date is not, id is R.id.shipping_date.
        int id;
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recipients;
            TextView recipients = ViewBindings.findChildViewById(rootView, id);
            if (recipients == null) {
                break missingId;
            }
            id = R.id.shipping_date;
            TextView shippingDate = ViewBindings.findChildViewById(rootView, id);
            if (shippingDate == null) {
                break missingId;
            }
            id = R.id.order_button;
            MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
            if (orderButton == null) {
                break missingId;
            }
            // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
            return new FragmentConfirmationBinding((ConstraintLayout) rootView, toolbar, recipients, shippingDate, orderButton);
        }
        // Only the first missing id reaches this message; views later in the order are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
