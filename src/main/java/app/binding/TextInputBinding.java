package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import layouts.LayoutBinding;

public final class TextInputBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextInputLayout inputLayout;

    public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout inputLayout,
            @NonNull TextInputEditText text, @NonNull TextView textView) {
      this.root = rootView;
      this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
