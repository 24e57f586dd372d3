/*
 * Holds the front-page editor's ConstraintLayout root and eight child views, among them two
 * ImageViews, a RecyclerView, an inner ConstraintLayout, two MaterialButtons, a ToolbarView and a
 * FrameLayout. bind() does no lookups itself; it hands the root to ViewBinder.INSTANCE, and
 * inflate() goes through the same path. The toggle button is not stored as a field;
 * getToggleButton() looks it up from root each time it is called.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_edit_frontpage.xml
public final class FragmentEditFrontpageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView addText;

    @NonNull
    public final RecyclerView backgroundColorRecycler;

    @NonNull
    public final ImageView colorPicker;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final FrameLayout touchOverlay;

    public FragmentEditFrontpageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addText, @NonNull RecyclerView backgroundColorRecycler, @NonNull ImageView colorPicker, @NonNull ConstraintLayout container, @NonNull MaterialButton continueButton, @NonNull MaterialButton saveButton, @NonNull ToolbarView toolbar, @NonNull FrameLayout touchOverlay) {
      this.root = rootView;
      this.addText = addText;
      this.backgroundColorRecycler = backgroundColorRecycler;
      this.colorPicker = colorPicker;
      this.container = container;
      this.continueButton = continueButton;
      this.saveButton = saveButton;
      this.toolbar = toolbar;
      this.touchOverlay = touchOverlay;
    }

    /** The single layout's portrait/landscape toggle. */
    @NonNull
    public final View getToggleButton() {
        // The lookup runs on every call against the live tree under root, so the result reflects
        // the tree at the time of the call.
        return root.findViewById(R.id.toggle_button);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditFrontpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout root rather than parent, because attach is false; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_edit_frontpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditFrontpageBinding bind(@NonNull View rootView) {
        // The returned binding, and what happens when a view is missing, both come from
        // ViewBinder.INSTANCE.invoke, so changes to the lookups belong there.
        return com.wellevex.pokamax.ui.draft.edit.front.ViewBinder.INSTANCE.invoke(rootView);
    }
}
