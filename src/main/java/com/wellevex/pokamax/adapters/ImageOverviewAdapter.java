/*
 * Shows a grid of picture thumbnails for one image source, chosen by mode, and returns the chosen
 * image to ActivityImageOverview. addPictures replaces the whole list. A tap on an ordinary tile
 * passes its full image URL to ctx.finishWithUrl. A tile flagged as last instead calls lastClick,
 * which opens the source's own picker: the gallery, the in-app picture picker, or the Instagram
 * picker. The result of that picker comes back to the activity under the matching request code.
 */
package com.wellevex.pokamax.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.wellevex.pokamax.ActivityImageOverview;
import com.wellevex.pokamax.ActivityPickImageFromPokamax;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.MyPictures;
import com.wellevex.pokamax.instagram.InstagramPhotoPicker;
import com.wellevex.pokamax.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class ImageOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The mode set in the constructor picks the source that lastClick opens and the branch onClick
     * takes.
     */
    public static int MODE_GALLERY = 0;
    public static int MODE_POKAMAX_PICTURES = 1;
    public static int MODE_POKAMAX_GALLERY = 2;
    public static int MODE_INSTAGRAM = 3;

    private ActivityImageOverview ctx;
    private ArrayList<MyPictures> pictureList;

    private int mode;

    private Boolean pick;

    // Doing the last click based on current mode
    public void lastClick() {
        // The gallery picker is opened through EasyImage, whose result arrives in the activity's
        // onActivityResult.
        if (mode == MODE_GALLERY) {
            EasyImage.openGallery(ctx, 0);
        }
        if (mode == MODE_POKAMAX_PICTURES) {
            // Passes the pick flag on so the picker screen knows it should return a choice.
            Intent intent = new Intent(ctx, ActivityPickImageFromPokamax.class);
            intent.putExtra("PICK", pick);
            ctx.startActivityForResult(intent, ActivityImageOverview.RESULTCODE_POKAMAX_IMAGE);
        }
        if (mode == MODE_INSTAGRAM) {

            // Client id and redirect URI come from string resources and are passed to the
            // Instagram picker, whose result returns under RESULTCODE_INSTAGRAM.
            InstagramPhotoPicker.startPhotoPickerForResult(ctx, ctx.getString(R.string.INSTAGRAM_CLIENT_ID),
                    ctx.getString(R.string.INSTAGRAM_REDIRECT_URI),
                    ActivityImageOverview.RESULTCODE_INSTAGRAM);
        }
    }

    public ImageOverviewAdapter(ActivityImageOverview ctxx, int modee, Boolean pick) {
        mode = modee;
        this.pick = pick;
        ctx = ctxx;
        pictureList = new ArrayList<>();
    }

    /**
     * Replaces the list rather than appending, so each call shows only the given pictures.
     */
    public void addPictures(List<MyPictures> terminList) {
        pictureList.clear();
        pictureList.addAll(terminList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout v = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_overview, parent, false);
        return new ViewHolderReg(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns 0 for every position, so every tile is bound here.
        if (getItemViewType(position) == 0) {
            ViewHolderReg holderReg = (ViewHolderReg) holder;
            MyPictures data = pictureList.get(position);

            // Loads the thumbnail, not the full image; the full URL is used only when a tile is
            // tapped.
            ImageLoader.getInstance(ctx).
                    displayImage(data.getThumb_url(), holderReg.image, ImageLoader.options_with_header);

            // The overlay marks the tile that opens the full picker; it is hidden on other tiles
            // because views are recycled.
            if (data.getType() == MyPictures.TYPE_LAST) {
                holderReg.last.setVisibility(View.VISIBLE);
            } else {
                holderReg.last.setVisibility(View.GONE);
            }

        }
    }

    private class ViewHolderReg extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public FrameLayout last;

        public ViewHolderReg(FrameLayout itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.item_image_overview_image);
            last = (FrameLayout) itemView.findViewById(R.id.item_image_overview_last);

            // Ripple feedback is attached to the image itself, which is also the view that
            // receives the tap.
            MaterialRippleLayout.on(image)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleColor(ctx.getResources().getColor(R.color.blue))
                    .rippleAlpha(0.2f)
                    .rippleDuration(150)
                    .create();

            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the tile's current index in pictureList.
            MyPictures data = pictureList.get(getLayoutPosition());
            // The gallery, pokamax pictures and Instagram branches act the same way: the last tile
            // reopens the picker, any other tile finishes with its full image URL.
            if (mode == MODE_GALLERY) {
                if (data.isLast()) {
                    lastClick();
                } else {
                    ctx.finishWithUrl(data.getImage_url());
                }
            }
            if (mode == MODE_POKAMAX_PICTURES) {
                if (data.isLast()) {
                    lastClick();
                } else {
                    ctx.finishWithUrl(data.getImage_url());
                }
            }
            if (mode == MODE_INSTAGRAM) {
                if (data.isLast()) {
                    lastClick();
                } else {
                    ctx.finishWithUrl(data.getImage_url());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return pictureList.size();
    }

    @Override
    public int getItemViewType(int position) {

        return 0;

    }
}
