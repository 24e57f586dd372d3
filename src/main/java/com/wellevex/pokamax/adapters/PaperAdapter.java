/*
 * Fills a RecyclerView with paper choices and applies the one the user taps. addPapers replaces
 * the list, binding loads a thumbnail picked by backgroundMode, and a tap loads the full image
 * asynchronously. On success the image becomes the ScalableLayout background and the chosen Paper
 * is stored on the Backcard, with the ProgressBar shown while loading. The host must call
 * setBackcard, setScalableLayout and setProgress before any item can be tapped, because the load
 * callbacks use them without null checks. setInside is optional and, when set, receives the inside
 * image right away.
 */
package com.wellevex.pokamax.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardDao;
import com.wellevex.pokamax.database.Paper;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.TrapezoidImageView;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.util.ArrayList;
import java.util.List;

public class PaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Paper> paperList;
    private Activity ctx;
    /**
     * Optional preview of the card's inside; onClick only writes to it when it is non-null.
     */
    private TrapezoidImageView inside;
    private ProgressBar progress;
    private ScalableLayout scalableLayout;
    private Utils utils;
    private Backcard backcard;
    private BackcardDao backcardDao;
    /**
     * Compared with Postcard.PRODUCT_POSTCARD_NORMAL and PRODUCT_POSTCARD_NORMAL_GREETING to pick
     * the thumbnail side, the full-image side and the item layout; any other value binds no image.
     */
    private int backgroundMode;

    public PaperAdapter(Activity ctx, int backgroundMode) {
        this.ctx = ctx;
        this.utils = new Utils(ctx);
        this.backgroundMode = backgroundMode;
        paperList = new ArrayList<Paper>();
    }

    public void setBackcard(Backcard backcard) {
        this.backcard = backcard;
    }

    public void setScalableLayout(ScalableLayout scalableLayout) {
        this.scalableLayout = scalableLayout;
    }

    public void setInside(TrapezoidImageView inside) {
        this.inside = inside;
    }

    public void setProgress(ProgressBar progress) {
        this.progress = progress;
    }

    /**
     * Replaces rather than appends: the old items are cleared first, then the whole list is
     * redrawn.
     */
    public void addPapers(List<Paper> papers) {
        paperList.clear();
        paperList.addAll(papers);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout layout = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paper, parent, false);
        if (backgroundMode == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING.intValue()) {
            //greeting cards use their own item layout
            layout = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paper_greetingcard, parent, false);
        }
        ViewHolderReg vhReg = new ViewHolderReg(layout);
        return vhReg;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // getItemViewType always returns 0, so every holder goes through case 0.
        switch (getItemViewType(pos)) {
            case 0:
                final ViewHolderReg vhReg = (ViewHolderReg) holder;
                if (backgroundMode == Postcard.PRODUCT_POSTCARD_NORMAL.intValue()) {
                    // Normal postcards show the side-2 thumbnail.
                    ImageLoader.getInstance(ctx).displayImage(paperList.get(pos).getThumb_url_side_2(), vhReg.image, ImageLoader.options_with_header);
                }
                if (backgroundMode == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING.intValue()) {
                    // Greeting cards show the side-3 thumbnail as the front; if the item layout
                    // has an inside view, it gets the full side-2 image.
                    ImageLoader.getInstance(ctx).displayImage(paperList.get(pos).getThumb_url_side_3(), vhReg.image, ImageLoader.options_with_header);

                    if (vhReg.imageInside != null) {
                        ImageLoader.getInstance(ctx).displayImage(paperList.get(pos).getImage_url_side_2(), vhReg.imageInside, ImageLoader.options_with_header);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return paperList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private class ViewHolderReg extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public ImageView imageInside;

        public ViewHolderReg(FrameLayout v) {
            super(v);
            this.image = (ImageView) v.findViewById(R.id.item_paper_image);
            // Null when the inflated layout has no view with this id, which is why binding checks
            // it before use.
            this.imageInside = (ImageView) v.findViewById(R.id.item_paper_greeting_inside);
            //---------------------------------------------------------------
            //add a ripple effect to the paper item
            //---------------------------------------------------------------
            MaterialRippleLayout.on(image)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleColor(ctx.getResources().getColor(R.color.blue))
                    .rippleAlpha(0.2f)
                    .rippleDuration(150)
                    .create();
            this.image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition maps the tapped holder back to its Paper in the current list.
            final Paper paper = paperList.get(getLayoutPosition());
            String url = paper.getImage_url_side_2();
            // Greeting cards take the side-3 image for the background and normal ones take side 2,
            // matching the thumbnails chosen in binding.
            if (backgroundMode == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING.intValue()) {
                url = paper.getImage_url_side_3();
            }
            ImageLoader.getInstance(ctx).loadImage(url, ImageLoader.options_with_header, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String url, View view) {
                    progress.setVisibility(View.VISIBLE);

                }

                @Override
                public void onLoadingFailed(String url, View view, FailReason failReason) {
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onLoadingComplete(String url, View view, Bitmap img) {
                    // Only a completed load changes the card: the bitmap becomes the layout
                    // background, then the Paper is set on the Backcard and update() is called, so
                    // a failed or cancelled load leaves the previous choice in place.
                    scalableLayout.setBackgroundDrawable(new BitmapDrawable(img));
                    backcard.setPaper(paper);
                    backcard.update();
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    progress.setVisibility(View.GONE);
                }
            });

            // The inside preview loads independently of the background load above and always uses
            // side 2, whatever the mode.
            if (inside != null) {
                String urlInside = paperList.get(getLayoutPosition()).getImage_url_side_2(); //inside
                ImageLoader.getInstance(ctx).displayImage(urlInside, inside, ImageLoader.options_with_header);
            }

        }
    }
}
