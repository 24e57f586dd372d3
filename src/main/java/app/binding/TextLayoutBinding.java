/*
 * Binds a constraint-layout root to a single text view. bind finds the text view by id and throws,
 * naming that id, when it is absent; otherwise it casts the root and returns the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;

public final class TextLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public TextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
      this.root = rootView;
      this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    // ViewBinding of layout/item_text.xml
    @NonNull
    public static TextLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // This line is reached only when the text view exists; a root that is not a
        // ConstraintLayout then fails here with ClassCastException.
        return new TextLayoutBinding((ConstraintLayout) rootView, text);
    }
}
