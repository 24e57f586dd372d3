/*
 * Binds a constraint-layout root to a text input layout, the edit text inside it and a title text
 * view. bind looks up the three by id in order and throws, naming the first missing one; otherwise
 * it returns a binding that holds all four views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextView title;

    public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout inputLayout,
            @NonNull TextInputEditText text, @NonNull TextView textView) {
      this.root = rootView;
      this.inputLayout = inputLayout;
      this.inputText = text;
      this.title = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    // ViewBinding of layout/view_labeled_input.xml (a <merge> into LabeledInput)
    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out with id still pointing at that lookup. For example, if
        // inputLayout is found but inputText is missing, the message carries R.id.inputText's
        // resource name and title is never searched.
        missingId: {
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.inputText;
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs only after all three children are found, so a wrong
            // root type surfaces as ClassCastException, not as a missing-id error.
            return new TextInputBinding((ConstraintLayout) rootView, inputLayout, inputText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
