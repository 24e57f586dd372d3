/*
 * Binds a constraint-layout root to its back button and title text view. The static bind looks up
 * both children by resource id and either returns a binding that holds them or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

public final class ButtonTextLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton back;

    @NonNull
    public final TextView title;

    public ButtonTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
            @NonNull TextView text) {
      this.root = rootView;
      this.back = button;
      this.title = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    // ViewBinding of layout/view_toolbar_view.xml (a <merge> into ToolbarView)
    @NonNull
    public static ButtonTextLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view it was
        // looking for. For example, if back is found but title is not, id holds R.id.title and the
        // exception names title.
        missingId: {
            id = R.id.back;
            MaterialButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast assumes the bound root is a ConstraintLayout; a root of any other type
            // throws ClassCastException here.
            return new ButtonTextLayoutBinding((ConstraintLayout) rootView, back, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
