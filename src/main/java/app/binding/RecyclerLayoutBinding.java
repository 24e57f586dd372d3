/*
 * Binds a constraint-layout root to the RecyclerView inside it. bind looks up the single recycler
 * child by id and returns the binding, or throws a NullPointerException naming that id when the
 * child is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

public final class RecyclerLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler) {
        this.root = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    // binds layout/fragment_card_gallery.xml (FragmentCardGallery)
    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            // The root is cast only after the recycler is found, so a non-ConstraintLayout root
            // that lacks the recycler reports the missing id instead of a ClassCastException.
            return new RecyclerLayoutBinding((ConstraintLayout) rootView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
