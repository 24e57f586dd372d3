/*
 * Lets the user place an image under a fixed crop frame, saves the framed part to a file and
 * returns its file URI to the caller. The image path comes from the IMAGE_PATH extra and the
 * output name from TARGET_PATH, which defaults to avatar.pmx. drawCard loads the bitmap, sets zoom
 * limits so that the image covers the frame, and only then enables the ok icon. Either ok or the
 * save text, which clicks ok, starts calcImage, which renders the current view, cuts the frame
 * area out of it and writes it to a file in the background. The frame position is read from the
 * static Edge coordinates.
 */
package com.wellevex.pokamax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.albinmathew.photocrop.cropoverlay.CropOverlayView;
import com.albinmathew.photocrop.cropoverlay.edge.Edge;
import com.albinmathew.photocrop.cropoverlay.utils.ImageViewUtil;
import com.albinmathew.photocrop.photoview.PhotoView;
import com.albinmathew.photocrop.photoview.PhotoViewAttacher;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityCropRoundImage extends AppCompatActivity {
    /**
     * Defaults only; onCreate overwrites both from the extras.
     */
    private String imagePath = "";
    private String targetFileName = "avatar.pmx";

    private PhotoView image;
    private TextView save;
    private ProgressBar progress;
    private CropOverlayView cropOverlayView;
    private Utils utils;

    private ImageView back;
    private ImageView ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_round_image);

        imagePath = getIntent().getExtras().getString("IMAGE_PATH");
        targetFileName = getIntent().getExtras().getString("TARGET_PATH", "avatar.pmx");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar != null)
        {
            setSupportActionBar(toolbar);
            back = (ImageView)toolbar.findViewById(R.id.back);
            ok = (ImageView)toolbar.findViewById(R.id.ok);
            ok.setVisibility(View.INVISIBLE);
            ok.setClickable(false);
        }
        // Leaving through back reports RESULT_CANCELED with an empty intent.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
            }
        });

        utils = new Utils(this);

        save = (TextView)findViewById(R.id.image_save);
        progress = (ProgressBar)findViewById(R.id.progress);
        image = (PhotoView)findViewById(R.id.iv_photo);
        cropOverlayView = (CropOverlayView)findViewById(R.id.crop_overlay);

        MaterialRippleLayout.on(save)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text button and the toolbar ok icon share one action; before the image has
                // loaded, ok has no click listener, so this tap does nothing.
                ok.performClick();
            }
        });

        image.addListener(new PhotoViewAttacher.IGetImageBounds() {
            @Override
            public Rect getImageBounds() {
                // Gives PhotoView the crop frame as a rectangle, built from the Edge coordinates
                // truncated to whole pixels.
                return new Rect((int)Edge.LEFT.getCoordinate(), (int)Edge.TOP.getCoordinate(), (int)Edge.RIGHT.getCoordinate(), (int)Edge.BOTTOM.getCoordinate());
            }
        });

        drawCard();
    }

    private void drawCard(){
        //for local images
        DisplayImageOptions displayOps = ImageLoader.options_no_cache_imageload;
        // Any path containing http is loaded with the header options; every other path uses the
        // no-cache options.
        if(imagePath.contains("http"))
            displayOps = ImageLoader.options_with_header;

        ImageLoader.getInstance(this).loadImage(imagePath, displayOps, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                progress.setVisibility(View.VISIBLE);
                save.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progress.setVisibility(View.INVISIBLE);
                save.setVisibility(View.VISIBLE);
                //show toast
                Toast.makeText(ActivityCropRoundImage.this, ActivityCropRoundImage.this.getString(R.string.image_errorloadingimage), Toast.LENGTH_LONG).show();
                // A failed or cancelled load ends the activity without calling setResult, so the
                // caller receives RESULT_CANCELED.
                ActivityCropRoundImage.this.finish();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progress.setVisibility(View.INVISIBLE);
                save.setVisibility(View.VISIBLE);
                Toast.makeText(ActivityCropRoundImage.this, ActivityCropRoundImage.this.getString(R.string.generell_error_loading_disconnect), Toast.LENGTH_LONG).show();
                ActivityCropRoundImage.this.finish();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progress.setVisibility(View.INVISIBLE);
                save.setVisibility(View.VISIBLE);

                ok.setVisibility(View.VISIBLE);
                ok.setClickable(true);
                // The ok action is attached only here, once there is a bitmap to crop.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new calcImage().execute();
                    }
                });

                Drawable d = new BitmapDrawable(getResources(), bitmap);

                int bitmapH = d.getIntrinsicHeight();
                int bitmapW = d.getIntrinsicWidth();

                float width = Edge.getWidth();
                float heigth = Edge.getHeight();

                float scale = 0;

                // scale so the shorter image side fills the crop area
                if(bitmapH <= bitmapW)
                    scale = (heigth+1)/bitmapH;
                else if(bitmapW < bitmapH)
                    scale = (width+1)/bitmapW;


                // Zoom can range from the covering scale up to three times it, and the image
                // starts at the minimum.
                image.setMaximumScale(scale * 3);
                image.setMediumScale(scale * 2);
                image.setMinimumScale(scale);
                image.setImageDrawable(d);
                image.setScale(scale);
            }
        });

    }

    /**
     * Maps the frame from view coordinates into the captured bitmap: bitmapRect is where that
     * bitmap sits inside the view, and each ratio turns view pixels into bitmap pixels. Example:
     * with widthRatio 2, frame left 100 and bitmapRect.left 20, the cut starts at x = (100 - 20) *
     * 2 = 160.
     */
    public Bitmap getCroppedImage(){

        Bitmap bitmap = getCurrentDisplayedImage();
        Rect bitmapRect = ImageViewUtil.getBitmapRectCenterInside(bitmap, image);
        float widthRatio = bitmap.getWidth() / (float) bitmapRect.width();
        float heightRatio = bitmap.getHeight() / (float) bitmapRect.height();
        return Bitmap.createBitmap(bitmap, (int) ((Edge.LEFT.getCoordinate() - bitmapRect.left)
                        * widthRatio),
                (int) ((Edge.TOP.getCoordinate() - bitmapRect.top)
                        * heightRatio), (int) (Edge.getWidth()
                * widthRatio),
                (int) (Edge.getHeight()
                        * heightRatio));
    }

    /**
     * Draws the PhotoView, with its current pan and zoom, into a new RGB_565 bitmap the size of
     * the view, so the crop takes what is on screen rather than the source file; RGB_565 has no
     * alpha channel.
     */
    private Bitmap getCurrentDisplayedImage()
    {
        Bitmap result = Bitmap
                .createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(result);
        image.draw(c);
        return result;
    }

    /**
     * Crops and writes the image off the main thread, then reports the file URI back to the
     * caller.
     */
    private class calcImage extends AsyncTask<Void, Integer, String>
    {
        public calcImage() {}

        @Override
        protected void onPreExecute() {
            // Hides save and disables ok while the file is written, so the task cannot be started
            // again mid-run.
            progress.setVisibility(View.VISIBLE);
            save.setVisibility(View.INVISIBLE);

            ok.setVisibility(View.INVISIBLE);
            ok.setClickable(false);
        }

        @Override
        protected String doInBackground(Void... params) {

            try
            {
                // The result is a file URI built from the path that writeBitmapToFile returns.
                return "file://" + utils.writeBitmapToFile(getCroppedImage(), targetFileName);
            }
            catch (OutOfMemoryError e)
            {
                // On OutOfMemoryError, requests a garbage collection and tries the crop and write
                // once more; a second failure returns null.
                System.gc();

                try
                {
                    return "file://" + utils.writeBitmapToFile(getCroppedImage(), targetFileName);
                }
                catch (OutOfMemoryError f)
                {
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(String fileName)
        {
            progress.setVisibility(View.INVISIBLE);

            // ok is re-enabled in all three outcomes, but save becomes visible again only in the
            // last branch.
            ok.setVisibility(View.VISIBLE);
            ok.setClickable(true);

            // null means both attempts ran out of memory.
            if(fileName == null)
            {
                Toast.makeText(ActivityCropRoundImage.this, getString(R.string.image_errorcreateimage), Toast.LENGTH_LONG).show();
            }
            else if(fileName.length() > 0) {
                // On success, the file URI goes back in IMAGE_PATH with RESULT_OK, and the crop
                // event is logged before the activity closes.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("IMAGE_PATH",fileName);
                setResult(Activity.RESULT_OK, returnIntent);

                Analytics.getInstance(ActivityCropRoundImage.this).analyze_Event("ACCOUNT", "ROUND_IMAGE_CROP", "");

                finish();
            }
            else{
                Toast.makeText(ActivityCropRoundImage.this, ActivityCropRoundImage.this.getString(R.string.image_errorcreateimage), Toast.LENGTH_LONG).show();
                save.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Logs a page view on each resume.
        Analytics.getInstance(this).analyze_Page("ActivityCropRoundImage");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
