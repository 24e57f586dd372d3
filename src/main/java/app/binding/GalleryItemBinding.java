/*
 * Inflates the gallery item layout and binds its card root to a caption text view and an image
 * view. inflate creates the view tree, looks up both children by id, and returns the binding or
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryItemBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView image;

    public GalleryItemBinding(@NonNull MaterialCardView card, @NonNull TextView caption,
            @NonNull ImageView image) {
      this.card = card;
      this.caption = caption;
      this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.view.ViewGroup view) {
        // With attachToRoot false, the parent only supplies layout parameters and the new view is
        // not added to it, so the caller must attach the returned root itself.
        View root = inflater.inflate(R.layout.item_gallery, view, false);
        int id;
        // A failed lookup breaks out with id left on that child. For example, a missing image
        // reports R.id.image, while a missing caption stops before image is searched.
        missingId: {
            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            // The inflated root is cast to MaterialCardView, so the layout's top element must be a
            // card or this line throws ClassCastException.
            return new GalleryItemBinding((MaterialCardView) root, caption, image);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
