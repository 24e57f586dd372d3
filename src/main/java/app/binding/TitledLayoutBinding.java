/*
 * Binds a constraint-layout root to a title, a value, an action text and an image view. bind looks
 * up the four children by id in the order actionText, image, title, value and throws, naming the
 * first missing one; otherwise it returns the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;

public final class TitledLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView value;

    /**
     * Parameters come in the order actionText, image, title, value, not the field order. Swapping
     * title and value at a call site would compile and quietly mix them up.
     */
    public TitledLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView value) {
      this.root = rootView;
      this.title = title;
      this.actionText = actionText;
      this.image = image;
      this.value = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    // ViewBinding of layout/view_profile_item.xml (a <merge> into ProfileItem)
    @NonNull
    public static TitledLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out keeps id at the failed lookup. For example, if only value is missing, id is
        // R.id.value and the message names it.
        missingId: {
            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            // The root cast runs last, so a wrong root type throws ClassCastException only once
            // all four children exist.
            return new TitledLayoutBinding((ConstraintLayout) rootView, actionText, image, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
