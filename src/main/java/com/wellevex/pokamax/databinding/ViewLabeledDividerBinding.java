/*
 * Binds the labeled divider layout, a label between a start and an end divider. inflate creates
 * the layout unattached, adds it to the parent when asked, and passes it to bind. bind looks up
 * the three required children and builds a holder whose fields never change afterwards.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.wellevex.pokamax.R;

// ViewBinding of layout/view_labeled_divider.xml
public final class ViewLabeledDividerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView dividerLabel;

    @NonNull
    public final MaterialDivider dividerStart;

    @NonNull
    public final MaterialDivider dividerEnd;

    public ViewLabeledDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dividerLabel, @NonNull MaterialDivider dividerStart, @NonNull MaterialDivider dividerEnd) {
      this.root = rootView;
      this.dividerLabel = dividerLabel;
      this.dividerStart = dividerStart;
      this.dividerEnd = dividerEnd;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewLabeledDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps root the layout itself rather
        // than the parent, which is the tree bind must search. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_labeled_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLabeledDividerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it naming the first child not
        // found, checked in the order label, start, end. getResourceName then turns it into the
        // full resource name for the NullPointerException.
        missingId: {
            id = R.id.dividerLabel;
            TextView dividerLabel = ViewBindings.findChildViewById(rootView, id);
            if (dividerLabel == null) {
                break missingId;
            }
            id = R.id.dividerStart;
            MaterialDivider dividerStart = ViewBindings.findChildViewById(rootView, id);
            if (dividerStart == null) {
                break missingId;
            }
            id = R.id.dividerEnd;
            MaterialDivider dividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnd == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast.
            return new ViewLabeledDividerBinding((ConstraintLayout) rootView, dividerLabel, dividerStart, dividerEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
