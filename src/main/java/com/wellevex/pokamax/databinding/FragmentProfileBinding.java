/*
 * Holds typed references to the fragment_profile layout: an avatar image, a name text, a settings
 * icon and seven ProfileItem rows. inflate builds the tree and passes its root to bind. bind looks
 * up the ten children by ID in a fixed order and builds the object only if every one exists.
 * Callers then reach each row through its field and the ConstraintLayout root through getRoot.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ProfileItem;

// ViewBinding of layout/fragment_profile.xml
public final class FragmentProfileBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView settings;

    /**
     * The seven ProfileItem fields are separate views, each found by the ID of the same name. A
     * change to any of those IDs in the layout needs the matching lookup in bind changed too.
     */
    @NonNull
    public final ProfileItem itemAddresses;

    @NonNull
    public final ProfileItem itemCash;

    @NonNull
    public final ProfileItem itemOrders;

    @NonNull
    public final ProfileItem itemReddemCodes;

    @NonNull
    public final ProfileItem itemEarnCredits;

    @NonNull
    public final ProfileItem itemMakeContact;

    @NonNull
    public final ProfileItem itemLogout;

    /**
     * Stores the eleven references without checks. bind calls this only after every lookup
     * succeeded.
     */
    public FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView name, @NonNull ImageView settings, @NonNull ProfileItem itemAddresses, @NonNull ProfileItem itemCash, @NonNull ProfileItem itemOrders, @NonNull ProfileItem itemReddemCodes, @NonNull ProfileItem itemEarnCredits, @NonNull ProfileItem itemMakeContact, @NonNull ProfileItem itemLogout) {
      this.root = rootView;
      this.avatar = avatar;
      this.name = name;
      this.settings = settings;
      this.itemAddresses = itemAddresses;
      this.itemCash = itemCash;
      this.itemOrders = itemOrders;
      this.itemReddemCodes = itemReddemCodes;
      this.itemEarnCredits = itemEarnCredits;
      this.itemMakeContact = itemMakeContact;
      this.itemLogout = itemLogout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Always inflates detached, then adds the root to parent when attachToParent is true, so
     * parent must be non-null in that case.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the ten lookups, so after a break it holds the ID of the
        // first absent view. With both itemCash and itemLogout missing, the error names itemCash,
        // since it is checked fifth and itemLogout last.
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.settings;
            ImageView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }
            id = R.id.itemAddresses;
            ProfileItem itemAddresses = ViewBindings.findChildViewById(rootView, id);
            if (itemAddresses == null) {
                break missingId;
            }
            id = R.id.itemCash;
            ProfileItem itemCash = ViewBindings.findChildViewById(rootView, id);
            if (itemCash == null) {
                break missingId;
            }
            id = R.id.itemOrders;
            ProfileItem itemOrders = ViewBindings.findChildViewById(rootView, id);
            if (itemOrders == null) {
                break missingId;
            }
            id = R.id.itemReddemCodes;
            ProfileItem itemReddemCodes = ViewBindings.findChildViewById(rootView, id);
            if (itemReddemCodes == null) {
                break missingId;
            }
            id = R.id.itemEarnCredits;
            ProfileItem itemEarnCredits = ViewBindings.findChildViewById(rootView, id);
            if (itemEarnCredits == null) {
                break missingId;
            }
            id = R.id.itemMakeContact;
            ProfileItem itemMakeContact = ViewBindings.findChildViewById(rootView, id);
            if (itemMakeContact == null) {
                break missingId;
            }
            id = R.id.itemLogout;
            ProfileItem itemLogout = ViewBindings.findChildViewById(rootView, id);
            if (itemLogout == null) {
                break missingId;
            }
            // The root cast assumes a ConstraintLayout top view. Any other type throws a
            // ClassCastException.
            return new FragmentProfileBinding((ConstraintLayout) rootView, avatar, name, settings, itemAddresses, itemCash, itemOrders, itemReddemCodes, itemEarnCredits, itemMakeContact, itemLogout);
        }
        // Reached only through a break. getResourceName gives the readable name of the missing
        // view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
