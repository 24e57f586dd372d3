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
    public final MaterialButton button;

    @NonNull
    public final TextView text;

    public ButtonTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
            @NonNull TextView text) {
      this.root = rootView;
      this.button = button;
      this.text = text;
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
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new ButtonTextLayoutBinding((ConstraintLayout) rootView, button, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
