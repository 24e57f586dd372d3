/*
 * Collects the app's helpers for rendering postcards to bitmaps, saving those bitmaps as files,
 * sharing them, and showing small dialogs and stored settings. The front of a card is rendered by
 * createFrontcardImageSync, which loads each image through getBitmapFromFile and then draws the
 * texts on top. It can also shrink the result or add a frame around it. Two AsyncTasks run that
 * rendering off the main thread and hand the bitmap to an ImageView, to a delegate, or to the
 * share dialog. The share flow writes the rendered card with writeBitmapToFile and wraps it in a
 * FileProvider intent; from there it can build a filtered chooser or a new postcard record. An
 * instance keeps one Context and the default SharedPreferences with a single shared editor, while
 * the static helpers use a separate private preferences file.
 */
package com.wellevex.pokamax.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.ActivityCreatePostcard;
import com.wellevex.pokamax.FragmentCardsDrafts;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.Address;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Font;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardDao;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.FrontcardImageDao;
import com.wellevex.pokamax.database.FrontcardText;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.interfaces.AsyncResponseCreateFinalFrontcardImage;
import com.wellevex.pokamax.interfaces.AsyncResponseWriteBitmapToFile;
import com.wellevex.pokamax.views.AutoResizeTextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class Utils {

	/**
	 * Context used by the instance methods for resources, system services, file directories and
	 * starting activities.
	 */
	private Context ctx;
	/**
	 * Receives the bitmap when createFrontcardImageAsync runs without an ImageView; it must be
	 * assigned before that call, because onPostExecute calls it without a null check.
	 */
	public AsyncResponseCreateFinalFrontcardImage delegateCreateFinalFrontcardImage = null;
	public AsyncResponseWriteBitmapToFile delegateWriteBitmapToFile = null;
	/**
	 * Default shared preferences, read by the getters; the editor below is created from them once
	 * in the constructor and every setter of this instance commits through it.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor edit;
	/**
	 * Layout modes for createCardImageSync, whose switch matches the literal values 0, 1 and 2
	 * rather than these fields, so changing a value here does not change which layout is used.
	 */
	public static int MODE_ADDRESS_ONLY = 1;
	public static int MODE_TEXT_ONLY = 2;
	public static int MODE_ADDRESS_AND_TEXT = 0;

	/**
	 * Evaluated once when the class loads, from the external storage root at that moment.
	 */
	public static String FILEPATH_BITMAP_TMP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PokaMax";
	public static String FILENAME_BITMAP_TMP = "tmp.pmax";
	/**
	 * getPhotoFileUri uses this as the name of a directory under the public Pictures folder and
	 * again as the name of the file inside it.
	 */
	public static String FILENAME_CAMERA_TMP = "cameratmp.pmax";
	public static String FILENAME_FINAL_TMP = "final.pmax";
	
	/**
	 * Sort mode values stored under the SORT_MODE preference; SORT_MODE_NAME is also the default
	 * that getSortMode returns when nothing is stored.
	 */
	public static int SORT_MODE_NAME = 0;
	public static int SORT_MODE_GEB = 1;
	
	/**
	 * Single no-internet dialog shared by all calls to showNointernet, so a hidden one can be
	 * shown again instead of rebuilt; it stays bound to the Context it was built with.
	 */
	public static Dialog noInetDialog = null;
	
	/**
	 * Preferences and editor are fetched once here; every preference setter of this instance then
	 * reuses the same editor and commits right away.
	 */
	public Utils(Context ctx){
		this.ctx = ctx;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.ctx);
		edit = prefs.edit();
	}
	
	/**
	 * Loads the image synchronously and makes it at least as large as its slot. If either side is
	 * smaller, both sides are multiplied by the larger of the two ratios and rounded up, which
	 * keeps the aspect ratio. Example: a 400x300 image for an 800x500 slot gives ratios 2.0 and
	 * 1.67, so it becomes 800x600.
	 */
	public Bitmap getBitmapFromFile(FrontcardImage fci, Boolean isFinal){
		Bitmap imagebitmap =  ImageLoader.getInstance(ctx).loadImageSync(fci.getImageBitmapPath());

        // Only OutOfMemoryError is caught here; a null from loadImageSync fails at getWidth and
        // the NullPointerException reaches the caller, where createFrontcardImageSync turns it
        // into a null result.
        try {
            if((imagebitmap.getWidth() < fci.getWidth()) || (imagebitmap.getHeight() < fci.getHeight())){
                Double ratio_width = Double.valueOf(fci.getWidth()) / Double.valueOf(imagebitmap.getWidth());
                Double ratio_height = Double.valueOf(fci.getHeight()) / Double.valueOf(imagebitmap.getHeight());
                Double ratio = Math.max(ratio_width, ratio_height);
                Double newheight = Math.ceil(ratio * imagebitmap.getHeight());
                Double newwidth= Math.ceil(ratio * imagebitmap.getWidth());
                imagebitmap = Bitmap.createScaledBitmap(imagebitmap, newwidth.intValue(), newheight.intValue(), false);
            }

            // Non-final renders cut the border strip off and stretch the rest back to slot size.
            // With 20 px on every side of an 800x500 slot, the 760x460 region starting at (20,20)
            // is scaled to 800x500. Final renders keep the borders.
            if(!isFinal) {
                if (fci.getBorderBottom() + fci.getBorderRight() + fci.getBorderTop() + fci.getBorderLeft() > 0) {
                    // The upscale above makes the bitmap at least slot-sized, so a crop that ends
                    // at width minus right border stays inside it; for a larger bitmap the crop is
                    // taken from its top-left part.
                    imagebitmap = Bitmap.createBitmap(imagebitmap, fci.getBorderLeft(), fci.getBorderTop(), fci.getWidth() - fci.getBorderLeft() - fci.getBorderRight(), fci.getHeight() - fci.getBorderTop() - fci.getBorderBottom());
                    imagebitmap = Bitmap.createScaledBitmap(imagebitmap, fci.getWidth(), fci.getHeight(), false);
                }
            }
        }
        catch (OutOfMemoryError e) {
            // keep the bitmap as far as it got
        }

		return imagebitmap;
	}
	
	/**
	 * Applies the same upscale and border crop as getBitmapFromFile, but loads asynchronously with
	 * the draft-image options, always crops borders, and puts the result into the ImageView. The
	 * center-cropped camera placeholder is shown while loading, on failure, on a null bitmap, and
	 * when starting the load throws.
	 */
	public void getAsyncBitmapFromFile(final FrontcardImage fci, final ImageView iv){
		try {
			ImageLoader.getInstance(ctx).init(ImageLoader.config); 
			ImageLoader.getInstance(ctx).loadImage(fci.getImageBitmapPath(), ImageLoader.options_load_draft_image, new ImageLoadingListener(){

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
				}

				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap bmp) {
					if(bmp == null){
						iv.setScaleType(ScaleType.CENTER_CROP);
                        iv.setImageResource(R.drawable.camera);
						return;
					}
					Bitmap result;
					if((bmp.getWidth() < fci.getWidth()) || (bmp.getHeight() < fci.getHeight())){
						Double ratio_width = Double.valueOf(fci.getWidth()) / Double.valueOf(bmp.getWidth());
						Double ratio_height = Double.valueOf(fci.getHeight()) / Double.valueOf(bmp.getHeight());
						Double ratio = Math.max(ratio_width, ratio_height);
						Double newheight = Math.ceil(ratio * bmp.getHeight());
						Double newwidth= Math.ceil(ratio * bmp.getWidth());
						result = Bitmap.createScaledBitmap(bmp, newwidth.intValue(), newheight.intValue(), false);
					}else{
						result = bmp;
					}
					if(fci.getBorderBottom() + fci.getBorderRight() + fci.getBorderTop() + fci.getBorderLeft() > 0){
						result = Bitmap.createBitmap(result,fci.getBorderLeft(), fci.getBorderTop(), fci.getWidth()-fci.getBorderLeft()-fci.getBorderRight(), fci.getHeight()-fci.getBorderTop()-fci.getBorderBottom());
						result = Bitmap.createScaledBitmap(result, fci.getWidth(), fci.getHeight(), false);
					}
					// The processed bitmap is stretched to the view with FIT_XY, while every
					// placeholder path uses CENTER_CROP.
					iv.setScaleType(ScaleType.FIT_XY);
					iv.setImageBitmap(result);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
					iv.setScaleType(ScaleType.CENTER_CROP);
                    iv.setImageResource(R.drawable.camera);
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {
					iv.setScaleType(ScaleType.CENTER_CROP);
                    iv.setImageResource(R.drawable.camera);
				}
				
			});
		}
		catch(Exception e){
			Log.e("POKAMAX:","ERROR: " + e.toString());
			iv.setScaleType(ScaleType.CENTER_CROP);
            iv.setImageResource(R.drawable.camera);
		}
	}
	
	/**
	 * Renders the postcard front at pc's width x height: fills it with the frame color, draws each
	 * image at its start offset, then draws each text scaled from its editor container to the
	 * bitmap. Returns null when there is no frontcard or no image list, and also when anything
	 * throws, because the whole body sits inside one catch. shrink gives a third-size thumbnail;
	 * isFinal keeps image borders and, for card styles that are not single, adds a frame.
	 */
	public Bitmap createFrontcardImageSync(Postcard pc, Boolean shrink, Boolean isFinal){
		try {
			
			Bitmap bmp	= Bitmap.createBitmap(pc.getWidth(), pc.getHeight(), Config.ARGB_8888);
			Frontcard fc = pc.getFrontcard();
			
			if(fc != null && fc.getFrontcardImages() != null){
				List<FrontcardImage> images = new ArrayList<FrontcardImage>();
				List<FrontcardText> texts = new ArrayList<FrontcardText>();
				// Local copies of the entity's lists, so the loops below work on a fixed snapshot.
				images.addAll(fc.getFrontcardImages());
				texts.addAll(fc.getFrontcardText());
				
				// Without a frame color the new ARGB bitmap stays transparent wherever no image
				// covers it.
				if(fc.getFrameColor() != null){
					bmp.eraseColor(fc.getFrameColor().intValue());
				}
				
				Canvas canvas = new Canvas();
				canvas.setBitmap(bmp);

                // Border sums over all images, collected only for final renders; each text later
                // uses half of each sum to widen its container and shift its origin.
                float borderleftsum = 0;
                float borderrightsum = 0;
                float bordertopsum = 0;
                float borderbottomsum = 0;

				for(int i=0;i< images.size();i++){
					canvas.save();
					
					FrontcardImage image = images.get(i);
					
					// Images whose path has length 0 or 1 are not drawn, leaving the background
					// visible there, but their borders still count in the sums below.
					if(image.getImageBitmapPath().length() > 1){

                        Bitmap imagebitmap = getBitmapFromFile(image, isFinal);

                        Matrix matrix = new Matrix();

						matrix.postTranslate(image.getStartX(), image.getStartY());

                        canvas.drawBitmap(imagebitmap, matrix, null);
                        // Recycled right after drawing, since the canvas has already copied its
                        // pixels into bmp.
                        imagebitmap.recycle();
                    }

                    if(isFinal){
                        borderleftsum += (float) image.getBorderLeft();
                        borderrightsum += (float) image.getBorderRight();
                        bordertopsum += (float) image.getBorderTop();
                        borderbottomsum += (float) image.getBorderBottom();
                    }

					canvas.restore();
				}
				
				for(int i=0;i< texts.size();i++){
					FrontcardText text = texts.get(i);
					
					// A color, size or font left unset keeps the TextPaint default.
					TextPaint p = new TextPaint();
					
					if(text.getTextColor() != null){
						p.setColor(text.getTextColor().intValue());
					}
					if(text.getTextSize() != null){
						p.setTextSize(text.getTextSize());
					}
					if(text.getFont() != null){
						p.setTypeface(text.getFont().getTypeFace(ctx));
					}
					Rect bounds = new Rect();
					// Bounds of the text with a trailing space, the same string that is drawn;
					// they only supply the rotation pivot below.
					p.getTextBounds(text.getText() + " ", 0, (text.getText() + " ").length(), bounds);
					
					// Per-axis scale from container units to bitmap pixels. Example: pc width 1800
					// and container width 900 give xs = 2. In a final render with left and right
					// border sums of 40 each, the denominator becomes 940 and xs drops to about
					// 1.915.
					float xs = (float)pc.getWidth() / (float)(text.getContainerWidth() + (float)(borderleftsum/2) + (float)(borderrightsum/2));
					float ys = (float)pc.getHeight() / (float)(text.getContainerHeight() + (float)(bordertopsum/2) + (float)(borderbottomsum/2));
					
					float x = text.getPositionX(); 
					float y = text.getPositionY();

                    // Final renders move the origin by half the left and top border sums, for
                    // example 20 px when the left sum is 40, matching the widened container above.
                    if(isFinal){
                        x += (float)(borderleftsum/2);
                        y += (float)(bordertopsum/2);
                    }

					// A non-null yOffset lifts the text by that many container units.
					if(text.getYOffset() != null){
						y = y - text.getYOffset();
					}
					
					float cx = bounds.exactCenterX();
					float cy = bounds.exactCenterY();
					// Order matters: scale first, then translate in container units, then rotate
					// about the text center. That way the position and the pivot are both
					// multiplied by xs and ys.
					canvas.save();
					canvas.scale(xs, ys);
					canvas.translate(x, y);
					canvas.rotate(text.getRotation(),cx,cy);
					String temp = text.getText() + " ";
					// Each line's baseline is one line height (descent minus ascent) below the
					// previous one; the first baseline sits at the translated origin, so text
					// grows downward from its position.
					String mylines[] = temp.split("\n");
					float currpoint = 0;
					for (String line : mylines) {
						canvas.drawText(line, 0, currpoint, p);
						currpoint += p.descent() - p.ascent();
					}
					canvas.restore();

				}
				if(shrink){
					// extractThumbnail scales and center-crops to a third of each side with
					// integer division; for example, 1800x1200 becomes 600x400 and 1801 wide also
					// gives 600.
					Bitmap result = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth()/3, bmp.getHeight()/3);
					return result;
				}else{
                    // The frame is added only for full-size final renders of styles that
                    // isSingleCard rejects. For example, an 1800x1200 front with border 30 becomes
                    // 1860x1260, drawn at (30,30) on the frame color.
                    if(isFinal && !pc.isSingleCard(pc.getCardStyle())){
                        Bitmap finalresult = Bitmap.createBitmap(pc.getWidth()+(pc.getBorder()*2),pc.getHeight()+(pc.getBorder()*2),Config.ARGB_8888);
                        finalresult.eraseColor(fc.getFrameColor().intValue());
                        Canvas c = new Canvas(finalresult);
                        c.drawBitmap(bmp, pc.getBorder(), pc.getBorder(), new Paint(Paint.FILTER_BITMAP_FLAG));
                        return finalresult;
                    }else {
                        return bmp;
                    }
				}
			}else{
				return null;
			}
		} catch (Exception e) {
			Log.e("POKAMAX: ", "ERROR CREATING CARD ASYNC: " + e.toString());
		}
		return null;
	}
	
	/**
	 * Preview overload: the result goes to the ImageView and, when shrink is set, into the drafts
	 * cache.
	 */
	public void createFrontcardImageAsync(Postcard pc, ImageView iv, boolean shrink){
		new crateFrontcardImageAsyncTask(pc, iv, shrink, false).execute();
	}
	
	/**
	 * Final-image overload: with no ImageView, the result, which may be null, is handed to
	 * delegateCreateFinalFrontcardImage.
	 */
	public void createFrontcardImageAsync(Postcard pc, boolean isFinal){
		new crateFrontcardImageAsyncTask(pc, null, false, isFinal).execute();
	}
	
	/**
	 * Runs createFrontcardImageSync on a background thread and delivers the result on the main
	 * thread, using the outer instance's Context and methods.
	 */
	private class crateFrontcardImageAsyncTask extends AsyncTask<Void,Void,Bitmap>{
		
		private Postcard pc;
		private ImageView iv;
		private Context ctx;
		private boolean isThumbnail;
		private boolean isFinaleImage;
		
		public crateFrontcardImageAsyncTask(Postcard pc, ImageView iv, boolean isThumbnail, boolean isFinaleImage){
			this.pc = pc;
			this.iv = iv;
			this.isThumbnail = isThumbnail;
			this.isFinaleImage = isFinaleImage;
		}
		
		@Override
		protected Bitmap doInBackground(Void... args) {
			return createFrontcardImageSync(pc, this.isThumbnail, this.isFinaleImage);
		}
		
		@Override
	    protected void onPostExecute(Bitmap result) {
			if(iv != null){
				iv.setImageBitmap(result);
				// Only thumbnails are cached, and only the first one per postcard, keyed by the id
				// as a string; nothing is cached when FragmentCardsDrafts has no map yet.
				if(FragmentCardsDrafts.bmpMap != null && !FragmentCardsDrafts.bmpMap.containsKey(""+pc.getId()) && isThumbnail){
					FragmentCardsDrafts.bmpMap.put(""+pc.getId(), result);
				}
			}else{
				delegateCreateFinalFrontcardImage.processFinish(result);
			}
		}
	}
	
	/**
	 * Renders the card back by inflating a layout into an off-screen RelativeLayout, forcing it to
	 * pc's real width and height, and drawing it onto a new bitmap. Mode 0 fills text and address,
	 * 1 only the address, 2 only the text; any other mode draws an empty transparent bitmap.
	 * Returns null when there is no backcard or when anything throws, without logging.
	 */
	public Bitmap createCardImageSync(Context ctx,Postcard pc,Address adr, int mode){
		try {
			Backcard backcard = pc.getBackcard();
			
			if(backcard != null){
				LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				RelativeLayout rl = new RelativeLayout(ctx);
				rl.setBackgroundColor(ctx.getResources().getColor(android.R.color.transparent));
				Font font = backcard.getFont();
				// Base size 60, scaled by the font's correction factor when it is positive, so a
				// factor of 0.8 gives 48; the same size goes to the text and the address.
				double texttextsize = 60;
				
				if(font != null && font.getSize_correction_factor() != null && font.getSize_correction_factor() > 0){
					texttextsize = texttextsize * font.getSize_correction_factor();
				}
				
				AutoResizeTextView textView, address;
                View v;
				switch(mode){
				case 0:
					// With attachToRoot true the inflated views are added to rl and rl itself is
					// returned, so findViewById searches inside rl.
					v = inflater.inflate(R.layout.item_backcard_image, rl,true);
					
					textView = (AutoResizeTextView) v.findViewById(R.id.card_text);
					textView.setTypeface(font.getTypeFace(ctx));
					textView.setTextColor(backcard.getTextColor().intValue());
					textView.setGravity(Gravity.TOP | Gravity.LEFT);
					textView.setText(backcard.getText());
					textView.setTextSize((float)texttextsize);
					
					address = (AutoResizeTextView) v.findViewById(R.id.card_address);
					address.setTypeface(font.getTypeFace(ctx));
					address.setTextColor(backcard.getTextColor().intValue());
					address.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					if(adr != null){
						// Without an address the address view keeps whatever text the layout gives
						// it.
						address.setText(adr.getFullAdressOneLine(true));
					}
					address.setTextSize((float)texttextsize);
					break;
				case 1:
					v = inflater.inflate(R.layout.item_backcard_only_adress_image, rl, true);
					address = (AutoResizeTextView) v.findViewById(R.id.card_address);
					address.setTypeface(font.getTypeFace(ctx));
					address.setTextColor(backcard.getTextColor().intValue());
					address.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					if(adr != null){
						address.setText(adr.getFullAdressOneLine(true));
					}
					address.setTextSize((float)texttextsize);
					break;
				case 2:
					v = inflater.inflate(R.layout.item_backcard_only_text_image, rl, true);
					textView = (AutoResizeTextView) v.findViewById(R.id.card_text);
					textView.setTypeface(font.getTypeFace(ctx));
					textView.setTextColor(backcard.getTextColor().intValue());
					textView.setGravity(Gravity.TOP | Gravity.LEFT);
					textView.setText(backcard.getText());
					textView.setTextSize((float)texttextsize);
					break;
				}
				
				RelativeLayout.LayoutParams measuredh = new RelativeLayout.LayoutParams(pc.getRealWidth(),pc.getRealHeight());
				rl.setLayoutParams(measuredh);
				
				// EXACTLY specs followed by layout() give the detached view its real size; without
				// them it is never attached to a window and would have no size to draw.
				int wms = View.MeasureSpec.makeMeasureSpec(pc.getRealWidth(), View.MeasureSpec.EXACTLY);
				int hms = View.MeasureSpec.makeMeasureSpec(pc.getRealHeight(), View.MeasureSpec.EXACTLY);
				rl.measure(wms, hms);
				rl.layout(0, 0, pc.getRealWidth(), pc.getRealHeight());
				
				Bitmap result = Bitmap.createBitmap(pc.getRealWidth(), pc.getRealHeight(), Config.ARGB_8888);
				
				Canvas canvas = new Canvas(result);
				rl.draw(canvas);
				
				return result;
			}
		} catch (Exception e) {
		}
		
		return null;
	}
	
	/**
	 * PNG ignores the quality argument, so the bytes are lossless; the Base64 text comes from this
	 * package's Base64 class.
	 */
	public static String getBase64(Bitmap bmp){
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

		return Base64.encode(stream.toByteArray());
	}
	
	/**
	 * Does nothing for a null Context or view, and otherwise asks the input method to hide for
	 * both the view's window token and its application window token.
	 */
	public void closeKeyboard(View view){
		if(ctx == null || view == null){
			return;
		}
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if(imm != null){
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * Focuses the view, then toggles the soft input with SHOW_FORCED; being a toggle, the call can
	 * close a keyboard that is already open.
	 */
	public void showKeyboard(View view){
		if(ctx == null || view == null){
			return;
		}
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if(imm != null){
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
		}
	}
	
	/**
	 * Multiplies dp by the screen's horizontal physical dpi over DENSITY_DEFAULT (160) and rounds,
	 * so 10 dp at xdpi 320 gives 20 px. This uses measured dpi, while pxToDp divides by the
	 * logical density, so the two need not be exact inverses.
	 */
	public int dpToPx(int dp){
        return Math.round(dp*(ctx.getResources().getDisplayMetrics().xdpi/DisplayMetrics.DENSITY_DEFAULT));
	}
	
	/**
	 * Divides by the logical density, so 100 px at density 2.0 is 50 dp.
	 */
	public float pxToDp(float px){
		return px / ctx.getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Inserts the bitmap into the shared MediaStore image collection under the title Title and
	 * parses the content URI string that insertImage returns.
	 */
	public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) {
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    inImage.compress(Bitmap.CompressFormat.JPEG, 96, bytes);
	    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	    return Uri.parse(path);
	}
	
	/**
	 * Returns a file Uri for the camera temp image; a failed mkdirs is only logged, and the Uri is
	 * returned anyway.
	 */
	public Uri getPhotoFileUri() {
	    //create a uri to save an image to
	    String file = FILENAME_CAMERA_TMP;
	    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_PICTURES), file);
	 
	    // Create the storage directory if it does not exist
	    if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()){
	        Log.e("POKAMAX", "failed to create directory");
	    }
	     
	    // Create a media file name
	    File mediaFile = new File(mediaStorageDir.getPath() + File.separator + file);
	    return Uri.fromFile(mediaFile);
	   
	 }
	
	/**
	 * Height comes before width in the parameters. The two scale factors are independent, so the
	 * aspect ratio is not kept: 400x200 to width 800 and height 100 uses factors 2 and 0.5. The
	 * matrix form of createBitmap with filter true smooths the result.
	 */
	public Bitmap getBitmap(Bitmap bmp, int new_height, int new_width) {
	    if (bmp != null) {
	    	
	    	int width = bmp.getWidth();
	        int height = bmp.getHeight();

	        // calculate the scale
	        float scaleWidth = ((float) new_width) / width;
	        float scaleHeight = ((float) new_height) / height;

	        // createa matrix for the manipulation
	        Matrix matrix = new Matrix();
	        // resize the bit map
	        matrix.preScale(scaleWidth, scaleHeight);
	        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width,
	        height, matrix, true);

	        return resizedBitmap;

	    }else{
	        Log.e("chris", "bmp null");
	        return null;
	    }
	}
	
	public String resizeBitmap(Context inContext, Uri filename, int height, int width){
		ImageLoader loader = ImageLoader.getInstance(inContext);
		Bitmap bmp = loader.loadImageSync(filename.toString());
		bmp = getBitmap(bmp, height, width);
		return writeBitmapToFile(bmp, new File(filename.toString().replaceAll("file://", "")));
	}
	
	/**
	 * Stores a frontcard image as JPEG quality 96 in a directory built from the external files
	 * path plus pc's id, in a file named after fci's id with .pmax. Both ids must already be set.
	 * Any existing file is deleted first. Returns the absolute path, or an empty string on
	 * failure, which callers must check.
	 */
	public String writeBitmapToFile(Bitmap bmp, Postcard pc, FrontcardImage fci){
		File dir = new File(this.ctx.getExternalFilesDir(null) + "PokaMax/pc" + pc.getId());
		if(!dir.exists()){
			dir.mkdirs();
		}
		String filename = fci.getId() + ".pmax";
		File file = new File(dir,filename);
		
		if(file.exists()){
			file.delete();
		}
	    try {
	    	
	    	file.createNewFile();
	        FileOutputStream fos = new FileOutputStream(file);
	        bmp.compress(Bitmap.CompressFormat.JPEG, 96, fos);
	        fos.flush();
	        fos.close();
	        return file.getAbsolutePath();
	    } catch (Exception e) {
	    	Log.e("POKAMAX: ", "WRITE BITMAP ERROR: " + e.toString());
	    }
	    return "";
	}

	/**
	 * Copies the source slot's stored file byte for byte, without decoding, into the target slot's
	 * file in the same per-postcard directory; the source's image path is used directly as a
	 * filesystem path. Returns the new path, or an empty string on failure.
	 */
	public String copyFrontcardImage(Postcard pc, FrontcardImage target, FrontcardImage source){
		File dir = new File(this.ctx.getExternalFilesDir(null) + "PokaMax/pc" + pc.getId());
		if(!dir.exists()){
			dir.mkdirs();
		}
		String filename = target.getId() + ".pmax";
		File file = new File(dir,filename);
		File source_file = new File(source.getImageBitmapPath());

		if(file.exists()){
			file.delete();
		}
		try {

			file.createNewFile();
			copy(source_file, file);
			return file.getAbsolutePath();
		} catch (Exception e) {
			Log.e("POKAMAX: ", "WRITE BITMAP ERROR: " + e.toString());
		}
		return "";
	}

	/**
	 * Streams src into dst in 1 KB chunks, creating or truncating dst; IOExceptions reach the
	 * caller, and the streams are closed in finally. The paths go through Uri.parse and getPath,
	 * which give a plain absolute path back unchanged.
	 */
	public void copy(File src, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		Uri src_uri = Uri.parse(src.getAbsolutePath());
		Uri dst_uri = Uri.parse(dst.getAbsolutePath());
		try {
			in = new FileInputStream(src_uri.getPath());
			out = new FileOutputStream(dst_uri.getPath());
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop; a 0 only comes from an empty
			// buffer, and this buffer always has 1024 bytes.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
		finally {
			if (in != null) in.close();
			if (out != null) out.close();
		}
	}
	
	/**
	 * Writes JPEG quality 96 into the PokaMax folder of the app's external files directory,
	 * replacing any file of that name. Returns the path, or an empty string on failure.
	 */
	public String writeBitmapToFile(Bitmap bmp, String filename){
		File dir = new File(this.ctx.getExternalFilesDir(null),"PokaMax");
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(dir,filename);
		if(file.exists()){
			file.delete();
		}
	    try {
	    	file.createNewFile();
	        FileOutputStream fos = new FileOutputStream(file);
	        bmp.compress(Bitmap.CompressFormat.JPEG, 96, fos);
	        fos.flush();
	        fos.close();
	        return file.getAbsolutePath();
	    } catch (Exception e) {
	    	Log.e("POKAMAX: ", "WRITE BITMAP ERROR: " + e.toString());
	    }
	    return "";
	}

    /**
     * Same as the overload above, but with a caller-chosen format; PNG ignores the quality of 96.
     */
    public String writeBitmapToFile(Bitmap bmp, String filename, Bitmap.CompressFormat format){
        File dir = new File(this.ctx.getExternalFilesDir(null),"PokaMax");
        if(!dir.exists()){
            dir.mkdirs();
        }
        File file = new File(dir,filename);
        if(file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(format, 96, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("POKAMAX: ", "WRITE BITMAP ERROR: " + e.toString());
        }
        return "";
    }
	
	/**
	 * Same write to an explicit File; no directory is created here, so the parent must already
	 * exist or the write fails with an empty string.
	 */
	public String writeBitmapToFile(Bitmap bmp, File file){
		if(file.exists()){
			file.delete();
		}
	    try {
	    	file.createNewFile();
	        FileOutputStream fos = new FileOutputStream(file);
	        bmp.compress(Bitmap.CompressFormat.JPEG, 96, fos);
	        fos.flush();
	        fos.close();
	        return file.getAbsolutePath();
	    } catch (Exception e) {
	    	Log.e("POKAMAX: ", "WRITE BITMAP ERROR: " + e.toString());
	    }
	    return "";
	}
	
	/**
	 * Parses the full ISO-8601 date-time form of Joda's ISODateTimeFormat.dateTime, with
	 * fractional seconds and an offset; Joda signals a malformed string by throwing
	 * IllegalArgumentException.
	 */
	public DateTime getDateFromString(String s) throws ParseException{
		DateTimeFormatter parser = ISODateTimeFormat.dateTime();
		DateTime dateTime = parser.parseDateTime(s);
		return dateTime;
	}
	
	/**
	 * Shows the share dialog with its progress bar at once, then renders the final front in the
	 * background; startSharePostcard fills in the choices later. The dialog uses this instance's
	 * Context, while act is used for the Facebook share dialog and for opening the editor.
	 */
	public void sharePostcard(final Activity act, final Postcard pc){
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_share, null);
		dialog.setContentView(dialogView);
		
		ProgressBar progress = (ProgressBar) dialogView.findViewById(R.id.progress);
		
		dialog.show();
		
		new startSharePostcard(act, pc, dialog, dialogView, progress).execute();
		
	}



	/**
	 * The background step renders the final full-size front; onPostExecute writes it to disk,
	 * reveals and wires the share buttons, and deletes the file when the dialog is cancelled.
	 */
	private class startSharePostcard extends AsyncTask<Void, Void, Bitmap> {

		private Activity act;
		private Postcard pc;
		private View dialogView;
		private ProgressBar progress;
		private Dialog dialog;
		
		public startSharePostcard(Activity act, Postcard pc, Dialog dialog, View dialogView, ProgressBar progress){
			this.act = act;
			this.pc = pc;
			this.dialogView = dialogView;
			this.progress = progress;
			this.dialog = dialog;
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			return createFrontcardImageSync(pc, false, true);
		}
		
		@Override
		protected void onPostExecute(final Bitmap bmp){
			progress.setVisibility(View.GONE);
			// A null render shows an error toast and closes the dialog; an exception during setup
			// shows the same toast but leaves the dialog open with its progress bar hidden.
			if(bmp != null){
				try{
					// Written under a fixed name in the external PokaMax folder, so each share
					// overwrites the previous file.
					final String path = writeBitmapToFile(bmp, "share_pmx.jpg");
			    	final Intent shareIntent = createImageShareIntent(new File(path));
			    	
			    	LinearLayout share_hoster = (LinearLayout)dialogView.findViewById(R.id.share_hoster);
			    	RelativeLayout share_whatsapp = (RelativeLayout)dialogView.findViewById(R.id.share_whatsapp);
			    	RelativeLayout share_facebook = (RelativeLayout)dialogView.findViewById(R.id.share_facebook);
			    	RelativeLayout share_instagram = (RelativeLayout)dialogView.findViewById(R.id.share_instagram);
			    	RelativeLayout share_other = (RelativeLayout)dialogView.findViewById(R.id.share_pokamax);
			    	RelativeLayout share_more = (RelativeLayout)dialogView.findViewById(R.id.share_more);
			    	
			    	TextView share_cancel = (TextView)dialogView.findViewById(R.id.share_cancel);
			    	
			    	MaterialRippleLayout.on(share_whatsapp)
							   .rippleOverlay(true)
							   .rippleHover(true)
							   .rippleColor(ctx.getResources().getColor(R.color.white))
							   .rippleAlpha(0.2f)
							   .rippleDuration(150)
							   .create();
			    	
			    	MaterialRippleLayout.on(share_facebook)
							   .rippleOverlay(true)
							   .rippleHover(true)
							   .rippleColor(ctx.getResources().getColor(R.color.white))
							   .rippleAlpha(0.2f)
							   .rippleDuration(150)
							   .create();
			    	
			    	MaterialRippleLayout.on(share_instagram)
							   .rippleOverlay(true)
							   .rippleHover(true)
							   .rippleColor(ctx.getResources().getColor(R.color.white))
							   .rippleAlpha(0.2f)
							   .rippleDuration(150)
							   .create();
			    	
			    	MaterialRippleLayout.on(share_other)
							   .rippleOverlay(true)
							   .rippleHover(true)
							   .rippleColor(ctx.getResources().getColor(R.color.white))
							   .rippleAlpha(0.2f)
							   .rippleDuration(150)
							   .create();
			    	
			    	MaterialRippleLayout.on(share_more)
							   .rippleOverlay(true)
							   .rippleHover(true)
							   .rippleColor(ctx.getResources().getColor(R.color.white))
							   .rippleAlpha(0.2f)
							   .rippleDuration(150)
							   .create();
			    	
			    	MaterialRippleLayout.on(share_cancel)
							   .rippleOverlay(true)
							   .rippleHover(true)
							   .rippleColor(ctx.getResources().getColor(R.color.font))
							   .rippleAlpha(0.2f)
							   .rippleDuration(150)
							   .create();
			    	
			    	// Activities that can handle the share intent decide which app-specific
			    	// buttons appear: each of the three package names, matched without regard to
			    	// case, reveals its own button, and the others stay as the layout defines
			    	// them.
			    	final List<ResolveInfo> resInfoList = ctx.getPackageManager().queryIntentActivities(shareIntent, 0);
			    	for (int i=0;i< resInfoList.size() ;i++) {
			    		ResolveInfo resolveInfo = resInfoList.get(i);
			    		if (resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.instagram.android")){
			    			  share_instagram.setVisibility(View.VISIBLE);
			    			  
			    		}
			    		if (resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.facebook.katana")){
							  share_facebook.setVisibility(View.VISIBLE);
							  
						}
			    		if (resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.whatsapp")){
							  share_whatsapp.setVisibility(View.VISIBLE);
							  
						}
			    	}
			    	share_cancel.setOnClickListener(new OnClickListener(){
	
						@Override
						public void onClick(View arg0) {
							dialog.cancel();
						}
			    		
			    	});
			    	
			    	share_more.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View arg0) {
							Analytics.getInstance(ctx).analyze_Event("CONVERSION", "PICTURE_REUSE", "OTHER SHARE APP");
							// Packages left out of the general chooser: this app, the three apps
							// that have their own buttons, and a fixed list of further packages.
							String blacklist[] = new String[] {
									"com.wellevex.pokamax", 
									"com.instagram.android", 
									"com.whatsapp", 
									"com.facebook.katana", 
									"de.mypostcard.app",
									"de.Postkarte",
									"de.worldiety.cewe.postcard",
									"at.post.postkarte",
									"de.deutschepost.funcard",
									"se.posten.riktigavykort",
									"de.disupport.orwopostcardapp",
									"com.sincerely.android.postagram",
									"lu.post.smartpostcard",
									"com.pcotr",
									"com.spcards.cards2",
									"com.pixum.android.postcard",
									"com.touchnote.android",
									"com.appall.PostcardCreation",
									"de.fotopost24.postcard",
									"com.postdroid.activities",
									"com.PostkartenApp",
									"de.autoprint.kartensender",
									"com.iargmbh.justSend.mobileDesigner",
									"de.gimik.trapoca"
							};
							try{
							    // The image is copied into internal storage first and shared from
							    // that copy through the FileProvider.
							    File internalfilepath = new File(ctx.getFilesDir(), "share_pmx.jpg");
							    copy(new File(path), internalfilepath);
					            Intent chooserIntent = generateCustomChooserIntent(createImageShareIntent(internalfilepath), blacklist);
							    ctx.startActivity(chooserIntent);
							    // cancel() also runs the cancel listener set below, which deletes
							    // the external file; the internal copy stays.
							    dialog.cancel();
							}catch (Exception e) {
							    dialog.cancel();
							}
						}
						
					});
			    	
			    	share_other.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View arg0) {
								Analytics.getInstance(ctx).analyze_Event("CONVERSION", "PICTURE_REUSE", "com.wellevex.pokamax");
								//check if pc already exists and visible
								if(pc.getVisible()){
									Intent i = new Intent(act, ActivityCreatePostcard.class);
									i.putExtra("POSTCARDID", pc.getId());
									act.startActivity(i);
								}else{
									// A hidden postcard is not opened; instead a new visible
									// postcard is built from the rendered bitmap and opened.
									createNewPostcard(bmp,pc);
								}
							}
			    	});
			    	
			    	share_instagram.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View arg0) {
							Analytics.getInstance(ctx).analyze_Event("CONVERSION", "PICTURE_REUSE", "com.instagram.android");
							// setPackage changes the shared shareIntent itself, so the button
							// tapped last decides its target until another button sets it again.
							shareIntent.setPackage("com.instagram.android");
							ctx.startActivity(shareIntent);
						}
			    		
			    	});
			    	
			    	share_whatsapp.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View arg0) {
							Analytics.getInstance(ctx).analyze_Event("CONVERSION", "PICTURE_REUSE", "com.whatsapp");
							shareIntent.setPackage("com.whatsapp");
							ctx.startActivity(shareIntent);
						}
			    		
			    	});
			    	
			    	share_facebook.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View arg0) {
							Analytics.getInstance(ctx).analyze_Event("CONVERSION", "PICTURE_REUSE", "com.facebook.katana");
							// The Facebook SDK dialog is shown statically, with the rendered
							// bitmap itself as the photo rather than the written file.
							ShareDialog shareDialog = new ShareDialog(act);
							SharePhoto photo = new SharePhoto.Builder()
							        .setBitmap(bmp)
							        .build();
							SharePhotoContent content = new SharePhotoContent.Builder()
							        .addPhoto(photo)
							        .build();
							ShareDialog.show(act, content);
						}
			    		
			    	});
			    	
					// The button area is shown only after every listener is attached; if anything
					// above throws, it stays hidden.
					share_hoster.setVisibility(View.VISIBLE);
					
					dialog.setOnCancelListener(new OnCancelListener(){
	
						@Override
						public void onCancel(DialogInterface arg0) {
							try{
								new File(path).delete();
							}catch(Exception e){
								Log.e("POKAMAX:", "EXCEPTION: " + e.toString());
							}
						}
						
					});
					
				}catch(Exception e){
					Toast.makeText(ctx, ctx.getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(ctx, ctx.getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
			
		}
		
	}
	
	
	/**
	 * Wraps the file in a content URI from the app's FileProvider authority and grants the
	 * receiver read access; getUriForFile throws IllegalArgumentException for a file outside the
	 * provider's configured paths.
	 */
	private Intent createImageShareIntent(File image) {
		Uri uri = FileProvider.getUriForFile(ctx,"com.wellevex.pokamax.provider",image);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		return shareIntent;
	}
	
	/**
	 * Creates a new postcard record from a rendered bitmap and opens it in ActivityCreatePostcard.
	 * The record is a Classic card of standard size and border, with a frontcard holding one image
	 * slot that covers the whole front, and a default backcard. Rows are inserted in dependency
	 * order, so each id exists before anything refers to it.
	 */
	private void createNewPostcard(Bitmap bmp, Postcard old_pc){
		DaoSession session = new DaoMaster(Database.getInstance(ctx).getDb()).newSession(); 
		FrontcardDao fcdao = session.getFrontcardDao();
		FrontcardImageDao fcidao = session.getFrontcardImageDao();
		BackcardDao bcdao = session.getBackcardDao();
		PostcardDao pcdao = session.getPostcardDao();
		
		Postcard newpc = new Postcard();
		Frontcard fc = new Frontcard();
		FrontcardImage fci = new FrontcardImage();
		Backcard bc = new Backcard(ctx);
		
		// set Postcard to new
		newpc.setCardStyle("Classic");
		newpc.setTimestamp(new Date());
		newpc.setHeight(Postcard.POSTCARD_STD_HEIGHT);
		newpc.setWidth(Postcard.POSTCARD_STD_WIDTH);
		newpc.setBorder(Postcard.POSTCARD_STD_BORDER);
		newpc.setVisible(false);
		// add Frontcard
		fc.setFrameColor((long) -666);
		fc.setIsPortrait(false);
		// The frontcard is inserted first so its id can serve as the image slot's foreign key.
		Long fc_id = fcdao.insert(fc);
		fc.setId(fc_id);
		
		fci.setPosition(0);
		fci.setStartX(0);
		fci.setStartY(0);
		fci.setHeight(newpc.getHeight());
		fci.setWidth(newpc.getWidth());
		fci.setBorderLeft(Postcard.POSTCARD_STD_BORDER);
		fci.setBorderTop(Postcard.POSTCARD_STD_BORDER);
		fci.setBorderRight(Postcard.POSTCARD_STD_BORDER);
		fci.setBorderBottom(Postcard.POSTCARD_STD_BORDER);
		fci.setFrontcardId(fc_id);
		Long fci_id = fcidao.insert(fci);
		fci.setId(fci_id);
			
		fcdao.update(fc);
		
		newpc.setFrontcard(fc);

		// add Backcard
		Long bc_id = bcdao.insert(bc);
		bc.setId(bc_id);
		
		newpc.setBackcard(bc);
		
		Long pc_id = pcdao.insert(newpc);
		newpc.setVisible(true);
		pcdao.update(newpc);
		// Keeps the server id of the old postcard's frontcard on the new frontcard.
		fc.setIdOnServer(old_pc.getFrontcard().getIdOnServer());
		fcdao.update(fc);
		// A portrait bitmap swaps width and height on both the card and the slot, so a standard W
		// x H becomes H x W; the slot change is saved by fcidao.update below.
		if(bmp.getWidth() < bmp.getHeight()){
			int nwidth = newpc.getWidth();
			int nheight = newpc.getHeight();
			newpc.setWidth(nheight);
			newpc.setHeight(nwidth);
			fci.setHeight(nwidth);
			fci.setWidth(nheight);
			pcdao.update(newpc);
		}
		// The id must be on newpc before writeBitmapToFile, which names the directory after it,
		// just as the slot's id set after its insert names the file.
		newpc.setId(pc_id);
		
		fci.setImageBitmapPath("file:/" + writeBitmapToFile(bmp,newpc,fci));
		fcidao.update(fci);
		
		Intent i = new Intent(ctx,ActivityCreatePostcard.class);
		i.putExtra("POSTCARDID", newpc.getId());
		ctx.startActivity(i);
	}

	/**
	 * On API 24 (N) and later, the chooser starts from the prototype and hides blacklisted
	 * activities through EXTRA_EXCLUDE_COMPONENTS. Earlier versions build the chooser from
	 * explicit intents, one for each allowed activity. With nothing to exclude, or nothing
	 * allowed, it falls back to a plain chooser.
	 */
	private Intent generateCustomChooserIntent(Intent prototype, String[] forbiddenChoices) {
		Intent targetedShareIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			final List<ComponentName> excludedComponentNames = getExludedComponentsForSharing(prototype, forbiddenChoices);
			if ( excludedComponentNames.isEmpty() ){
				return Intent.createChooser(prototype, ctx.getString(R.string.share_title));
			}
			targetedShareIntent = Intent.createChooser(prototype, ctx.getString(R.string.share_title));
			targetedShareIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, 	excludedComponentNames.toArray(new ComponentName[0]));
		} else {
			final List<Intent> targetedShareIntents = getInitalIntentsForSharing(prototype, forbiddenChoices);
			if ( targetedShareIntents.isEmpty() ){
				return Intent.createChooser(prototype, ctx.getString(R.string.share_title));
			}
			// The older chooser needs one base intent: the last sorted allowed intent becomes it,
			// and the rest go in as initial intents, so sorted A, B, C makes C the base and A, B
			// the extras.
			targetedShareIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size()-1), ctx.getString(R.string.share_title));
			targetedShareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
		}
		return targetedShareIntent;
	}


	/**
	 * Returns a list of black listed components to exclude from the chooser target list
	 *
	 * @param prototype    The {@link Intent} to retrieve resolve infos to see what activities
	 *                     could resolve this intent.
	 * @param blackListArray The names of black listed packages to filter from the list
	 * @return A list of {@link ComponentName} of activities that should be excluded from the
	 * chooser target list
	 */
	@TargetApi(Build.VERSION_CODES.N)
	private List<ComponentName> getExludedComponentsForSharing(final Intent prototype, String[] blackListArray) {
		final List<ComponentName> result = new ArrayList<ComponentName>();
		final PackageManager packageManager = ctx.getPackageManager();
		// Queries with the full prototype, so only activities that accept its type and action are
		// considered.
		final List<ResolveInfo> infos = packageManager.queryIntentActivities(prototype, 0);
		if ( !infos.isEmpty() ) {
			//Add the matching black listed items to the list
			final List<HashMap<String,String>> packageAndClassName = new ArrayList<HashMap<String,String>>();
			for ( ResolveInfo info : infos ) {
				if ( info.activityInfo == null ) {
					continue;
				}
				// Matches package names exactly and with case, unlike the check in the share
				// dialog, which ignores case.
				if(Arrays.asList(blackListArray).contains(info.activityInfo.packageName)) {
					addMetadata(packageAndClassName, info);
				}
			}
			// Sort the list of blacklisted items
			if ( !packageAndClassName.isEmpty() ) {
				// Comparator.comparing needs API 24, which the TargetApi annotation and the
				// caller's N check cover; sorting by label only fixes the order, not which
				// components are excluded.
				Collections.sort(packageAndClassName, Comparator.comparing(map -> map.get("simpleName")));
				for(HashMap<String, String> value : packageAndClassName) {
					result.add(new ComponentName(value.get("packageName"), value.get("className")));
				}
			}
		}
		return result;
	}

	private List<Intent> getInitalIntentsForSharing(final Intent prototype, String[] blackListArray) {
		final List<Intent> result = new ArrayList<Intent>();
		//Create a non specific prototype to query for any matching activities that could resolve the intent
		final Intent nonSpecificPrototype = new Intent(prototype.getAction());
		// Only action and type are copied, so the query ignores the stream extra and flags; the
		// clones below carry them again.
		nonSpecificPrototype.setType(prototype.getType());
		final PackageManager packageManager = ctx.getPackageManager();
		//Get a list of all activities possible
		final List<ResolveInfo> infos = packageManager.queryIntentActivities(nonSpecificPrototype, 0);
		if ( !infos.isEmpty() ) {

			final List<HashMap<String,String>> packageAndClassName = new ArrayList<HashMap<String,String>>();

			for ( ResolveInfo info : infos ) {
				if (info.activityInfo == null) {
					continue;
				}
				//If it is not a part of the blacklist then add it to the list
				if(!Arrays.asList(blackListArray).contains(info.activityInfo.packageName)) {
					addMetadata(packageAndClassName, info);
				}
			}
			// finally sort it so there is a predictable order for the final list
			if ( !packageAndClassName.isEmpty() ) {

				Collections.sort(packageAndClassName, new Comparator<HashMap<String, String>>() {
					public int compare(HashMap<String, String> map1, HashMap<String, String> map2) {
						return map1.get("simpleName").compareTo(map2.get("simpleName"));
					}
				});
				for(HashMap<String, String> value : packageAndClassName) {
					// Each target is a clone of the full prototype, keeping the stream extra and
					// read grant, and is pinned to one package and activity class.
					final Intent intent = (Intent)prototype.clone();
					intent.setPackage(value.get("packageName"));
					intent.setClassName(value.get("packageName"), value.get("className"));
					result.add(intent);
				}
			}
		}
		return result;
	}

	/**
	 * Stores one resolver's package, activity class and label in a map under fixed keys that both
	 * callers read back.
	 */
	private void addMetadata(List<HashMap<String, String>> packageAndClassName, ResolveInfo info) {
		HashMap<String, String> meta = new HashMap<String, String>();
		meta.put("packageName", info.activityInfo.packageName);
		meta.put("className", info.activityInfo.name);
		//This is only used to sort the list later so it doesn't really matter what it is
		meta.put("simpleName", info.activityInfo.loadLabel(ctx.getPackageManager()).toString());
		packageAndClassName.add(meta);
	}
	
	private int[] getLastColors(){
		return getFromPrefs();
	}
		
	/**
	 * Puts color at the front of the stored history, which holds at most 16 entries with the
	 * newest first. Storing D after [A,B,C] gives [D,A,B,C], and with 16 stored the oldest drops
	 * off. A color already in the list is added again, not moved.
	 */
	public void saveLastColor(int color){
		int copy[] = getFromPrefs();
		
		int ret[];
		if(copy.length < 16){
			ret = new int[copy.length+1];
		}else{
			ret = new int[copy.length];
		}
		ret[0] = color;
		for(int i = 1;i < ret.length;i++){
			ret[i] = copy[i-1];
		}
		
		this.storeIntArray(ret);
	}
	
	/**
	 * Count is written and committed first, then each value under IntValue_ plus its index with
	 * its own commit. Keys beyond a shorter new count stay stored, but getFromPrefs ignores them.
	 */
	private void storeIntArray(int[] fa){
		int arraySize = fa.length;
		edit.putInt("Count", arraySize).commit();
		for (int i = 0; i < arraySize; i++){
			edit.putInt("IntValue_"+i,fa[i]).commit();
		}   
	}
	
	/**
	 * Rebuilds the array from Count and the indexed keys; a missing key reads as 0, and an empty
	 * store gives an empty array.
	 */
	private int[] getFromPrefs(){
		int arraySize = prefs.getInt("Count", 0);
		int newList[] = new int[arraySize];

		for(int i = 0; i < arraySize; i++){
			newList[i] = prefs.getInt("IntValue_"+i, 0);
		}
		
		return newList;
	}
	
	/**
	 * Opens the URL with ACTION_VIEW; when no installed app can handle it, startActivity throws
	 * ActivityNotFoundException.
	 */
	public void openWebsite(String url){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		ctx.startActivity(browserIntent);
	}
	
	/**
	 * Shows the bundled terms page in a dialog, with the web version as the fallback.
	 */
	public void showAgb(Activity act){
		showLocalHtml(act, R.string.login_agb_agb_title, R.layout.dialog_agb, "agb.html", "https://cards.example/de/agb");
	}
	
	public void showPrivacy(){
		openWebsite("https://cards.example/de/datenschutz");
	}
	
	/**
	 * Loads the named asset into the layout's WebView as HTML inside an AlertDialog. Any exception
	 * opens the fallback URL in a browser instead. That includes a missing asset, for which the
	 * loader returns null and text.replace then throws.
	 */
	private void showLocalHtml(Activity act, int stringresource_title, int layoutresource, String url, String fallback){
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(act,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			alert.setTitle(stringresource_title);
	        
	        LayoutInflater inflater = act.getLayoutInflater();
	        View v = inflater.inflate(layoutresource, null);
	        String text = loadAssetTextAsString(act, url);
	        WebView textview = (WebView) v.findViewById(R.id.webview);
	        textview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	        textview.getSettings().setJavaScriptEnabled(true);
	        
	        textview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	        
	        textview.getSettings().setLoadWithOverviewMode(true);
	        textview.getSettings().setUseWideViewPort(true);
	        textview.getSettings().setDefaultTextEncodingName("utf-8");

	        // Each !fs! placeholder in the asset becomes 16 dp in pixels as a float string, for
	        // example 32.0 at density 2; a correction of 0 leaves that value unchanged.
	        int fSizeDp = 16;
	        float fSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,fSizeDp,act.getResources().getDisplayMetrics());
	        float fSizeCorrection = 0;
	        text = text.replace("!fs!",""+(float)(fSizePx+fSizeCorrection));
	        textview.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
			alert.setView(v);
			
			alert.setPositiveButton(act.getString(R.string.generell_ok),null);
			  
			alert.show();
			
		}catch (Exception e){
			openWebsite(fallback);
		}
	}
	
	/**
	 * Reads the asset as UTF-8 and joins its lines with a newline, dropping the final line break
	 * and turning CRLF endings into LF. An empty asset gives an empty string, and an IOException
	 * gives null.
	 */
	private String loadAssetTextAsString(Context context, String name) {
	    BufferedReader in = null;
	    try {
	        StringBuilder buf = new StringBuilder();
	        InputStream is = context.getAssets().open(name);
	        in = new BufferedReader(new InputStreamReader(is, "utf-8"));
	
	        String str;
	        boolean isFirst = true;
	        while ( (str = in.readLine()) != null ) {
	            if (isFirst)
	                isFirst = false;
	            else
	                buf.append('\n');
	            buf.append(str);
	        }
	        return buf.toString();
	    } catch (IOException e) {
	        return null;
	    } finally {
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {}
	        }
	    }
	}
	
	/**
	 * Stored in the default preferences under SORT_MODE and read back with SORT_MODE_NAME as the
	 * default.
	 */
	public void setSortMode(int sort_mode){
		edit.putInt("SORT_MODE", sort_mode).commit();
	}
	
	public int getSortMode(){
		return prefs.getInt("SORT_MODE", SORT_MODE_NAME);
	}

	/**
	 * putLong takes a primitive, so a null id throws when it is unboxed; getFciId returns 0 when
	 * nothing has been stored.
	 */
	public void setFciId(Long id){
		edit.putLong("FCIID", id).commit();
	}

	public Long getFciId(){
		return prefs.getLong("FCIID", 0);
	}
	
	/**
	 * True if the telephony service reports network roaming or the active network does; a missing
	 * service or no active network counts as not roaming.
	 */
	public static Boolean isRoaming( Context context ){
	    
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
	            
	    if(telephonyManager != null && telephonyManager.isNetworkRoaming()){
	        return true;
	    }else if(connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isRoaming()) {
	        return true;
	    }

	    return false;
	}
	
	/**
	 * These static helpers use the private POKAMAX preferences file, not the default preferences
	 * that the instance methods use.
	 */
	public static void setTrackerClientId(Context context, String clientid){
		context.getSharedPreferences("POKAMAX",Context.MODE_PRIVATE).edit().putString("TRACKER_CLIENT_ID", clientid).commit();
	}
	
	public static String getTrackerClientId(Context context){
		return context.getSharedPreferences("POKAMAX",Context.MODE_PRIVATE).getString("TRACKER_CLIENT_ID", null);
	}

	public static void setFromNotificationClick(Context context, Boolean isFromNotification){
		context.getSharedPreferences("POKAMAX",Context.MODE_PRIVATE).edit().putBoolean("FROM_NOTIFICATION",isFromNotification).commit();
	}

	public static Boolean getFromNotificationClick(Context context){
		return context.getSharedPreferences("POKAMAX",Context.MODE_PRIVATE).getBoolean("FROM_NOTIFICATION",false);
	}
	
	/**
	 * The seen flag is committed before the dialog is shown, so the dialog appears at most once
	 * per flag, even if showing it fails.
	 */
	public static void showWhatsNew(Context context){
		SharedPreferences prefs = context.getSharedPreferences("POKAMAX",Context.MODE_PRIVATE);
		
		if(prefs.getBoolean("SEEN_5.2.3", false) == false){
			prefs.edit().putBoolean("SEEN_5.2.3", true).commit();
			doShowWhatsNew(context);
		}
	}
	
	/**
	 * Transparent window background and cancelable; the title's !!version!! placeholder is filled
	 * in, and the body text is parsed as HTML before the close icon is wired.
	 */
	private static void doShowWhatsNew(final Context context){
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(true);
		final View view = LayoutInflater.from(context).inflate(R.layout.dialog_whatsnew, null);
		TextView ok = (TextView)view.findViewById(R.id.whatsnew_ok);
		ImageView close = (ImageView)view.findViewById(R.id.whatsnew_close);
		
		MaterialRippleLayout.on(close)
		   .rippleOverlay(true)
		   .rippleHover(true)
		   .rippleColor(context.getResources().getColor(R.color.white))
		   .rippleAlpha(0.2f)
		   .rippleDuration(150)
		   .create();
		
		TextView title = (TextView)view.findViewById(R.id.whatsnew_title);
		TextView text = (TextView)view.findViewById(R.id.whatsnew_text);
		title.setText(context.getString(R.string.whatsnew_title).replaceAll("!!version!!", "5.2.3"));
		text.setText(Html.fromHtml(context.getString(R.string.whatsnew_text)));
		dialog.setContentView(view);
		close.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
			
		});
		dialog.show();
		
		// The live window is widened to full width after show(), starting from its current
		// attributes.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	
	/**
	 * The Activity parameter hides the ctx field, so the dialog and ripple colors use it, while
	 * sharePostcard, started from the share button after the dialog closes, uses the field.
	 */
	public void showSuccess(final Activity ctx, final Postcard card){
		final Dialog dialog = new Dialog(ctx);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(true);
		final View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_success, null);
		TextView share = (TextView)view.findViewById(R.id.success_share);
		ImageView close = (ImageView)view.findViewById(R.id.success_close);
		
		MaterialRippleLayout.on(close)
		   .rippleOverlay(true)
		   .rippleHover(true)
		   .rippleColor(ctx.getResources().getColor(R.color.white))
		   .rippleAlpha(0.2f)
		   .rippleDuration(150)
		   .create();
		
		MaterialRippleLayout.on(share)
		   .rippleOverlay(true)
		   .rippleHover(true)
		   .rippleColor(ctx.getResources().getColor(R.color.white))
		   .rippleAlpha(0.2f)
		   .rippleDuration(150)
		   .create();
		
		dialog.setContentView(view);
		close.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
			
		});
		
		share.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				sharePostcard(ctx,card);
			}
			
		});
		
		dialog.show();
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	
	/**
	 * Shows one shared no-internet dialog. A finishing Activity gets nothing, and a hidden
	 * existing dialog is shown again. Otherwise a new dialog is built and stored in noInetDialog.
	 * Every failure is swallowed.
	 */
	public static void showNointernet(final Context ctx){
		if(ctx instanceof Activity && ((Activity)ctx).isFinishing()){
			return;
		}
		try{
			// reuse the existing dialog unless there is none or it is currently showing
			if(noInetDialog != null && !noInetDialog.isShowing()){
				try{
					noInetDialog.show();
					return;
				}catch(Exception e){
					// window probably gone already, build a new one below
				}
			}
			noInetDialog = new Dialog(ctx);
			noInetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			noInetDialog.setCancelable(true);
			final View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_no_internet, null);
			TextView ok = (TextView)view.findViewById(R.id.noinet_ok);
			ImageView close = (ImageView)view.findViewById(R.id.success_close);
			
			MaterialRippleLayout.on(close)
			   .rippleOverlay(true)
			   .rippleHover(true)
			   .rippleColor(ctx.getResources().getColor(R.color.white))
			   .rippleAlpha(0.2f)
			   .rippleDuration(150)
			   .create();
			
			MaterialRippleLayout.on(ok)
			   .rippleOverlay(true)
			   .rippleHover(true)
			   .rippleColor(ctx.getResources().getColor(R.color.white))
			   .rippleAlpha(0.2f)
			   .rippleDuration(150)
			   .create();
			
			noInetDialog.setContentView(view);
			close.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// The listeners read noInetDialog when clicked, so they cancel whichever
					// dialog the field holds at that moment.
					noInetDialog.cancel();
				}
				
			});
			
			ok.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					noInetDialog.cancel();
				}
				
			});
			try{
				noInetDialog.show();
			}catch(Exception e){
				// window probably gone already
			}
			
			// The width adjustment runs even when show() failed just above.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			Window window = noInetDialog.getWindow();
			lp.copyFrom(window.getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}catch(Exception e){
			// dialog could not be set up
		}
	}
	
	/**
	 * Encodes the same way as getBase64: lossless PNG bytes passed to this package's Base64 class.
	 */
	public static String getStringFromBitmap(Bitmap bmp){
		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
		byte[] b = byteArrayBitmapStream.toByteArray();
		return Base64.encode(b);
	}
}
