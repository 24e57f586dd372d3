/*
 * Holds direct references to the views of the fragment_font_styling layout, so screen code can use
 * them without repeated lookups. There are two ways in: inflate builds the view tree and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind finds ten child
 * views by ID and passes them, with the root, to the constructor. After that the object only keeps
 * these final references, and getRoot returns the ConstraintLayout root for display.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.views.ToolbarView;

// ViewBinding of layout/fragment_font_styling.xml
public final class FragmentFontStylingBinding implements ViewBinding {

    /**
     * The layout's top view. It is the same object passed to bind, cast to ConstraintLayout, and
     * it is what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView colorsRecycler;

    @NonNull
    public final MaterialButton confirm;

    /**
     * The four size labels are looked up by the snake_case IDs font_size_l, font_size_m,
     * font_size_s and font_size_xs. fontSizes is the LinearLayout found by font_sizes, so renaming
     * an ID in the layout means changing the matching lookup in bind.
     */
    @NonNull
    public final TextView fontSizeL;

    @NonNull
    public final TextView fontSizeM;

    @NonNull
    public final TextView fontSizeS;

    @NonNull
    public final TextView fontSizeXs;

    @NonNull
    public final LinearLayout fontSizes;

    @NonNull
    public final RecyclerView fontsRecycler;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Stores the views exactly as given, with no checks. bind calls it only after every lookup
     * returned a non-null view.
     */
    public FragmentFontStylingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView colorsRecycler, @NonNull MaterialButton confirm, @NonNull TextView fontSizeL, @NonNull TextView fontSizeM, @NonNull TextView fontSizeS, @NonNull TextView fontSizeXs, @NonNull LinearLayout fontSizes, @NonNull RecyclerView fontsRecycler, @NonNull TextInputEditText input, @NonNull ToolbarView toolbar) {
      this.root = rootView;
      this.colorsRecycler = colorsRecycler;
      this.confirm = confirm;
      this.fontSizeL = fontSizeL;
      this.fontSizeM = fontSizeM;
      this.fontSizeS = fontSizeS;
      this.fontSizeXs = fontSizeXs;
      this.fontSizes = fontSizes;
      this.fontsRecycler = fontsRecycler;
      this.input = input;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * The layout is always inflated with attachToRoot false, so a given parent only supplies
     * layout parameters. The root is then added by hand when attachToParent is true. In that case
     * parent must not be null, or parent.addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentFontStylingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_font_styling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFontStylingBinding bind(@NonNull View rootView) {
        // id is set before every lookup. When a lookup returns null and the block is left, id
        // still holds the ID of the view that was not found. For example, if colors_recycler
        // exists but confirm does not, id equals R.id.confirm and the exception names that
        // resource.
        int id;
        missingId: {
            id = R.id.colors_recycler;
            // findChildViewById searches the children of rootView, so rootView itself never
            // satisfies a lookup.
            RecyclerView colorsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (colorsRecycler == null) {
                break missingId;
            }
            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.font_size_l;
            TextView fontSizeL = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeL == null) {
                break missingId;
            }
            id = R.id.font_size_m;
            TextView fontSizeM = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeM == null) {
                break missingId;
            }
            id = R.id.font_size_s;
            TextView fontSizeS = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeS == null) {
                break missingId;
            }
            id = R.id.font_size_xs;
            TextView fontSizeXs = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeXs == null) {
                break missingId;
            }
            id = R.id.font_sizes;
            LinearLayout fontSizes = ViewBindings.findChildViewById(rootView, id);
            if (fontSizes == null) {
                break missingId;
            }
            id = R.id.fonts_recycler;
            RecyclerView fontsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fontsRecycler == null) {
                break missingId;
            }
            id = R.id.input;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded. The cast throws a ClassCastException if
            // the passed root is not a ConstraintLayout.
            return new FragmentFontStylingBinding((ConstraintLayout) rootView, colorsRecycler, confirm, fontSizeL, fontSizeM, fontSizeS, fontSizeXs, fontSizes, fontsRecycler, input, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
