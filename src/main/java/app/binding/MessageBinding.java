/*
 * Binds a constraint-layout message row to an addressee text view, a message text view and two
 * image views. The static bind looks up the children by id in order, throws with the first missing
 * id's name, and builds the binding from the views it found.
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

public final class MessageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView addressee;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView textAdd;

    public MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressee,
            @NonNull ImageView image, @NonNull TextView message, @NonNull ImageView textAdd) {
      this.root = rootView;
      this.addressee = addressee;
      this.image = image;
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
    public static MessageBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id on the lookup that failed. For example, if addressee and
        // imageView are found but message is missing, the exception text names R.id.message.
        missingId: {
            id = R.id.addressee;
            TextView addressee = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressee == null) {
                break missingId;
            }

            // The root cast comes after the addressee lookup but before the rest. A
            // non-ConstraintLayout root that does have an addressee child therefore fails here
            // with ClassCastException.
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

            // The view under R.id.imageView is stored in the image field.
            return new MessageBinding(root, addressee, imageView, message, textAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
