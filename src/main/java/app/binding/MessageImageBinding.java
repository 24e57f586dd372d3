/*
 * Binds a constraint-layout root to an image view, a message text view and a second image view,
 * each found by id. It holds the same views as MessageBinding except the addressee. The static
 * bind resolves the three children in order and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView textAdd;

    public MessageImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView message, @NonNull ImageView textAdd) {
      this.root = rootView;
      this.imageView = imageView;
      this.message = message;
      this.textAdd = textAdd;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
    @NonNull
    @SuppressWarnings("unused")
    public static MessageImageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to it. For example, a missing text_add
        // leaves id at R.id.text_add, which getResourceName turns into the exception message.
        missingId: {
            // Because the cast runs before any lookup, a root of another type throws
            // ClassCastException even when every child is present, ahead of any missing-id check.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.text_add;
            ImageView textAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (textAdd == null) {
                break missingId;
            }

            return new MessageImageBinding(root, imageView, message, textAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
