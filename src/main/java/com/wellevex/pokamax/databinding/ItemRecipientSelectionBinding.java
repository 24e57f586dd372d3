/*
 * Binds one recipient row: a ConstraintLayout root with a CheckBox and name and address TextViews.
 * inflate builds the row detached, adds it to parent when asked, then passes it to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first one not
 * found.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.wellevex.pokamax.R;

// ViewBinding of layout/item_recipient_selection.xml
public final class ItemRecipientSelectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView address;

    /**
     * Assigns the views unchecked, in the order bind passes them.
     */
    public ItemRecipientSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check, @NonNull TextView name, @NonNull TextView address) {
        this.root = rootView;
        this.check = check;
        this.name = name;
        this.address = address;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the row root while still taking layout
        // parameters from parent; addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recipient_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecipientSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is check, name, address; id holds the ID of the first failed lookup, e.g.
        // R.id.name if check was found and name was not.
        missingId: {
            id = R.id.check;
            CheckBox check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            // The row root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemRecipientSelectionBinding((ConstraintLayout) rootView, check, name, address);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
