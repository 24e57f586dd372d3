package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

public final class TitledLayoutBinding implements LayoutBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    public TitledLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView value) {
      this.root = rootView;
      this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
