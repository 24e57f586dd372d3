/*
 * Paging adapter for image-only gallery cards. It inflates the simple gallery layout for each new
 * holder and gives every GalleryCardViewHolder the same click callback.
 */
package cardadapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;

import kotlin.Unit;

import app.model.GalleryItem;

import app.binding.SwitchableViewBinding;

import kotlin.jvm.functions.Function1;

public final class GalleryCardAdapter extends BaseCardAdapter<GalleryItem.Gallery, CardViewHolder.GalleryCardViewHolder> {
    public final Function1<GalleryItem.Gallery, Unit> onItemClick;

    public GalleryCardAdapter(Function1<GalleryItem.Gallery, Unit> onItemClick) {
        super(new GalleryCardDiffCallback());
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so layout params resolve.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_gallery, parent, false);
        // The image child is required. Without it, the NullPointerException below names the
        // missing resource at creation instead of failing later in bind.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (imageView != null) {
            // The inflated root is cast to the card, so the layout's root must be a
            // MaterialCardView.
            MaterialCardView materialCardView = (MaterialCardView) rootView;
            return new CardViewHolder.GalleryCardViewHolder(new SwitchableViewBinding(1, imageView, materialCardView), this.onItemClick);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
    }
}
