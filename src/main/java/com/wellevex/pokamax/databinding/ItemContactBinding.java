/*
 * Holds a contact row's ConstraintLayout root and its name, address and country TextViews. There
 * is no inflate or bind, so whoever constructs it must pass views it has already found in the same
 * row.
 */
package com.wellevex.pokamax.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// ViewBinding of layout/item_contact.xml; ui.contacts.ContactItem binds it
public final class ItemContactBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView country;

    @NonNull
    public final TextView name;

    /**
     * No lookup or null check happens here; the caller is responsible for passing the matching
     * child views.
     */
    public ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address, @NonNull TextView country, @NonNull TextView name) {
      this.root = rootView;
      this.address = address;
      this.country = country;
      this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
