/*
 * Provides typed handles to the settings screen: a toolbar, six TextView menu entries (terms,
 * about, rate app, recommend app, FAQ, imprint) and a version info TextView, under a
 * ConstraintLayout root. inflate creates the tree unattached, optionally adds it to parent, then
 * calls bind. bind walks the eight children in a fixed order and only builds the binding when all
 * are present, so fields are never null.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_settings.xml
public final class FragmentSettingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Each item field is a plain TextView; any click handling on these entries has to be attached
     * by the code that holds this binding.
     */
    @NonNull
    public final TextView itemTerms;

    @NonNull
    public final TextView itemAbout;

    @NonNull
    public final TextView itemRateApp;

    @NonNull
    public final TextView itemRecommendApp;

    @NonNull
    public final TextView itemFaq;

    @NonNull
    public final TextView itemImprint;

    @NonNull
    public final TextView versionInfo;

    /**
     * Stores the nine views unchecked; bind passes them in declared field order.
     */
    public FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull TextView itemTerms, @NonNull TextView itemAbout, @NonNull TextView itemRateApp, @NonNull TextView itemRecommendApp, @NonNull TextView itemFaq, @NonNull TextView itemImprint, @NonNull TextView versionInfo) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.itemTerms = itemTerms;
      this.itemAbout = itemAbout;
      this.itemRateApp = itemRateApp;
      this.itemRecommendApp = itemRecommendApp;
      this.itemFaq = itemFaq;
      this.itemImprint = itemImprint;
      this.versionInfo = versionInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout root itself; attachment is done
        // explicitly afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID before searching, so on a break id names the first missing view;
        // e.g. if itemFaq is absent, id is R.id.itemFaq and itemImprint and versionInfo are
        // skipped.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.itemTerms;
            TextView itemTerms = ViewBindings.findChildViewById(rootView, id);
            if (itemTerms == null) {
                break missingId;
            }
            id = R.id.itemAbout;
            TextView itemAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemAbout == null) {
                break missingId;
            }
            id = R.id.itemRateApp;
            TextView itemRateApp = ViewBindings.findChildViewById(rootView, id);
            if (itemRateApp == null) {
                break missingId;
            }
            id = R.id.itemRecommendApp;
            TextView itemRecommendApp = ViewBindings.findChildViewById(rootView, id);
            if (itemRecommendApp == null) {
                break missingId;
            }
            id = R.id.itemFaq;
            TextView itemFaq = ViewBindings.findChildViewById(rootView, id);
            if (itemFaq == null) {
                break missingId;
            }
            id = R.id.itemImprint;
            TextView itemImprint = ViewBindings.findChildViewById(rootView, id);
            if (itemImprint == null) {
                break missingId;
            }
            // versionInfo is looked up last, so it is reported missing only when the other seven
            // children exist.
            id = R.id.versionInfo;
            TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
            if (versionInfo == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root and throws ClassCastException for any
            // other root type.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, toolbar, itemTerms, itemAbout, itemRateApp, itemRecommendApp, itemFaq, itemImprint, versionInfo);
        }
        // Turns the failing ID into its resource name so the thrown message identifies which child
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
