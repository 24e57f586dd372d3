/*
 * Lets the user type a query, fetches matching gallery images page by page through Api, and shows
 * them in a grid whose search bar slides away on upward scrolls. Results arrive asynchronously in
 * processFinish, which fills galleryImageList, the list that both the grid adapter and the
 * item-click handler read. Tapping a cell opens ActivityImageView with every loaded image. The
 * send button of the showGalleryImage dialog calls createGalleryPostcard, which reloads the image,
 * stores postcard, frontcard, front image and backcard records, writes the bitmap to a file and
 * finishes with the new postcard id as the result.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardDao;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.FrontcardImageDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.interfaces.AsyncResponseGalleryImage;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.GalleryImage;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.ssomai.android.scalablelayout.ScalableLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Date;

public class ActivityGallerySearch extends AppCompatActivity implements AsyncResponseGalleryImage, ObservableScrollViewCallbacks {
	/**
	 * Single source of grid data: emptied on a new search or by the delete button, and extended by
	 * each result page.
	 */
	private ArrayList<GalleryImage> galleryImageList = new ArrayList<GalleryImage>();
	private ArrAdapter mAdapter;
	private ObservableGridView gridView;
	private ProgressBar progress, progress_image;
	/**
	 * 1-based page number passed to searchGalleryImage. It is reset to 1 on every text change and
	 * search, and incremented after each non-null result.
	 */
	private int counter = 1;
	/**
	 * loadMore becomes false once a page comes back empty. isLoading blocks a second request while
	 * one is pending. newSearch makes the next result replace the list instead of extending it.
	 */
	private boolean loadMore = true, isLoading = false, newSearch = true;
	private TextView emptyViewStart;
	private Api api;
	private Utils utils;
	private LinearLayout searchView;
	private ImageView searchBack, searchDelete;
	private EditText searchInput;
	private int lastVisible = 0;
	/**
	 * Holds the target of the last slide animation, so show and hide do not restart an animation
	 * already heading the same way.
	 */
	private Boolean hidden = false;
    private DaoMaster daoMaster;
	private DaoSession daoSession;
    private PostcardDao postcardDao;
    private FrontcardDao frontcardDao;
    private BackcardDao backcardDao;
	private FrontcardImageDao frontcardImageDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_search);

        // All four DAOs share one session built on the app database; createGalleryPostcard uses
        // them to store a postcard.
        daoMaster = new DaoMaster(Database.getInstance(this).getDb());
        daoSession = daoMaster.newSession();
        postcardDao = daoSession.getPostcardDao();
        frontcardDao = daoSession.getFrontcardDao();
        backcardDao = daoSession.getBackcardDao();
        frontcardImageDao = daoSession.getFrontcardImageDao();


		this.api = new Api(ActivityGallerySearch.this);
		this.utils = new Utils(ActivityGallerySearch.this);
		// Makes this activity the receiver of search results, so processFinish is called with each
		// page.
		this.api.delegateGalleryImages = ActivityGallerySearch.this;
		
		this.gridView = (ObservableGridView) findViewById(R.id.gridView);
		this.progress = (ProgressBar) findViewById(R.id.progress);
		this.emptyViewStart = (TextView) findViewById(R.id.gallery_search_emptyview_start);
		this.searchView = (LinearLayout) findViewById(R.id.search_view);
		this.searchBack = (ImageView) findViewById(R.id.search_view_back);
		this.searchDelete = (ImageView) findViewById(R.id.search_view_delete);
		this.searchInput = (EditText) findViewById(R.id.search_view_input);

		setSearch();

		mAdapter = new ArrAdapter();
		this.gridView.setAdapter(mAdapter);
		this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Titles, URLs and ids go out as parallel lists in list order, so START_AT, the
				// tapped position, selects the same image in the viewer.
				Intent intent = new Intent(ActivityGallerySearch.this, ActivityImageView.class);
				ArrayList<String> arrImages = new ArrayList<String>();
				ArrayList<String> arrTitles = new ArrayList<String>();
				ArrayList<Integer> arrGalleryIds = new ArrayList<Integer>();
				for(int i = 0; i < galleryImageList.size(); i++){
					arrImages.add(galleryImageList.get(i).getImageUrl());
					arrTitles.add(galleryImageList.get(i).getText(ActivityGallerySearch.this));
					arrGalleryIds.add(galleryImageList.get(i).getId());
				}
				intent.putExtra("TITLES", arrTitles);
				intent.putExtra("IMAGES", arrImages);
				intent.putExtra("GALLERYIDS", arrGalleryIds);
				intent.putExtra("START_AT", position);
				intent.putExtra("MODE", ActivityImageView.MODE_GALLERY);
				startActivity(intent);
			}
		});
		this.gridView.setScrollViewCallbacks(this);
	}

	private void setSearch(){
		MaterialRippleLayout.on(searchBack).rippleOverlay(true).rippleHover(true).rippleColor(getResources().getColor(R.color.blue)).rippleAlpha(0.2f).rippleDuration(150).create();
		MaterialRippleLayout.on(searchDelete).rippleOverlay(true).rippleHover(true).rippleColor(getResources().getColor(R.color.blue)).rippleAlpha(0.2f).rippleDuration(150).create();
		this.searchBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				utils.closeKeyboard(v);
				finish();
			}
		});

		// The delete button stays hidden until the text watcher sees typed characters.
		this.searchDelete.setVisibility(View.GONE);
		this.searchDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// searchInput.setText("") fires onTextChanged with count 0. That hides the delete
				// button again and resets counter and loadMore.
				galleryImageList.clear();
				mAdapter.notifyDataSetChanged();
				searchInput.setText("");
				emptyViewStart.setVisibility(View.VISIBLE);
			}
		});

		this.searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit re-enables paging and restarts at page 1. Only the editor action sets
				// newSearch, though.
				loadMore = true;
				if(count > 0) searchDelete.setVisibility(View.VISIBLE);
				else searchDelete.setVisibility(View.GONE);
				counter = 1;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		this.searchInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// With empty input the method returns false, leaving the action to the default
				// editor handling.
				if(searchInput.getText().toString().length() > 0){
					// newSearch makes processFinish clear the old results when the first page
					// arrives. loadData still ignores the call if a request is pending.
					newSearch = true;
					loadMore = true;
					counter = 1;
					loadData(searchInput.getText().toString());
					utils.closeKeyboard(searchInput);
					return true;
				}
				return false;
			}
		});

		this.searchInput.requestFocus();
		utils.showKeyboard(searchInput);
	
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {}

	@Override
	public void onDownMotionEvent() {
		this.gridView.getFirstVisiblePosition();
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// Every finger lift closes the keyboard. Example: bar height 150 and scroll 400 while
		// scrolling UP hides the bar, while scroll 100 keeps it shown. With no direction, a bar
		// caught mid-animation is shown.
		this.utils.closeKeyboard(searchInput);
		int height = this.searchView.getHeight();
		int currentScrollY = this.gridView.getCurrentScrollY();
		if (scrollState == ScrollState.DOWN) {
			showToolbar();
		} else if (scrollState == ScrollState.UP) {
			if (height <= currentScrollY) {
				hideToolbar();
			} else {
				showToolbar();
			}
		} else {
			if (!toolbarIsShown() && !toolbarIsHidden()) {
				showToolbar();
			}
		}
	}


	/**
	 * progress_image is kept in a field because the listener in createGalleryPostcard shows and
	 * hides it, so this dialog must have been built first. The ScalableLayout is stored as the
	 * image view's tag, so the load listener can get it back from the view it receives.
	 */
	private void showGalleryImage(final GalleryImage galleryImage){
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(ActivityGallerySearch.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		View mView = getLayoutInflater().inflate(R.layout.item_gallery_image_large, null);
		ImageView iv = (ImageView) mView.findViewById(R.id.gallery_image_image);
		final ScalableLayout sl = (ScalableLayout) mView.findViewById(R.id.gallery_image_sl);
		progress_image = (ProgressBar) mView.findViewById(R.id.gallery_image_image_progress);
		iv.setTag(sl);
		ImageLoader.getInstance(ActivityGallerySearch.this).displayImage(galleryImage.getImageUrl(), iv, ImageLoader.options_with_header, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				ScalableLayout sl = (ScalableLayout) view.getTag();
				// A bitmap taller than wide, such as 800 by 1200, fills the height using the
				// taller scale size. Square and wide images take the other branch, which fills the
				// width with the dimensions swapped.
				if(bitmap.getWidth() < bitmap.getHeight()){
					sl.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
					sl.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
					sl.removeAllViews();
					sl.setScaleSize(1311f, 1819f);
					sl.addNewImageView(bitmap, 0, 0, 1311f, 1819f);
				}else{
					sl.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
					sl.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
					sl.removeAllViews();
					sl.setScaleSize(1819f, 1311f);
					sl.addNewImageView(bitmap, 0, 0, 1819f, 1311f);
				}
			}

			@Override
			public void onLoadingCancelled(String s, View view) {

			}
		});
		mBuilder.setView(mView);
		mBuilder.setPositiveButton(R.string.gallery_send, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Logs the gallery id before building the postcard; Cancel only dismisses.
				Analytics.getInstance(ActivityGallerySearch.this).analyze_Event("GALLERY", "POSTCARD_FROM_GALLERY", "GALLERYID: "+galleryImage.getId());
				createGalleryPostcard(galleryImage.getImageUrl(), galleryImage.getId());
			}
		});

		mBuilder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}
		});

		mBuilder.show();
	}

	/**
	 * Loads the full bitmap again rather than reusing the preview, and does all database work
	 * inside the completion callback. On failure or cancel only the spinner is hidden and nothing
	 * is stored.
	 */
	private void createGalleryPostcard(final String url, final int galleryId){
        //Create Postcard Bitmap for GalleryImages
        ImageLoader.getInstance(ActivityGallerySearch.this).loadImage(url, ImageLoader.options_with_header, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
				progress_image.bringToFront();
				progress_image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
				progress_image.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Records are inserted in dependency order. The frontcard comes first so its
                // generated id can go into the front image, then the backcard, then the postcard
                // referencing both.
                Postcard pc = new Postcard();
                Frontcard fc = new Frontcard();
				FrontcardImage fci = new FrontcardImage();
                Backcard bc = new Backcard(ActivityGallerySearch.this);

                pc.setCardStyle("Classic");
                pc.setTimestamp(new Date());
                pc.setHeight(Postcard.POSTCARD_STD_HEIGHT);
                pc.setWidth(Postcard.POSTCARD_STD_WIDTH);
                pc.setBorder(Postcard.POSTCARD_STD_BORDER);
                pc.setVisible(false);

                fc.setFrameColor(-666L);
                fc.setIsPortrait(false);
                // insert returns the generated row id, which is copied back so later update calls
                // target that row.
                fc.setId(frontcardDao.insert(fc));


				fci.setPosition(0);
				fci.setStartX(0);
				fci.setStartY(0);
				fci.setHeight(pc.getHeight());
				fci.setWidth(pc.getWidth());
				fci.setBorderLeft(Postcard.POSTCARD_STD_BORDER);
				fci.setBorderTop(Postcard.POSTCARD_STD_BORDER);
				fci.setBorderRight(Postcard.POSTCARD_STD_BORDER);
				fci.setBorderBottom(Postcard.POSTCARD_STD_BORDER);
				fci.setFrontcardId(fc.getId());
				fci.setId(frontcardImageDao.insert(fci));

				// Re-saves the frontcard after its image row exists; the postcard gets references
				// to both cards before its own insert.
				frontcardDao.update(fc);
				pc.setFrontcard(fc);

                bc.setId(backcardDao.insert(bc));
                pc.setBackcard(bc);

                // The postcard is inserted with visible false, then switched to true and updated
                // in a second write.
                long postcardId = postcardDao.insert(pc);
                pc.setVisible(true);
                postcardDao.update(pc);
                // The server id is set only after the insert and is persisted by this second
                // frontcard update.
                fc.setIdOnServer(galleryId);
                frontcardDao.update(fc);

				// For a portrait bitmap, width and height are swapped on both the postcard and the
				// front image. For example, standard width W and height H become H and W. The
				// postcard is saved here, and the front image is saved below with its path.
				if(bitmap.getWidth() < bitmap.getHeight()){

					//Swap the postcard and frontcard image dimensions for portrait images
					int width = pc.getWidth();
					int height = pc.getHeight();
					pc.setWidth(height);
					pc.setHeight(width);
					fci.setHeight(width);
					fci.setWidth(height);
					postcardDao.update(pc);
				}

				//Create Postcard-Image
				pc.setId(postcardId);
                String fn = utils.writeBitmapToFile(bitmap, pc, fci);
				// The stored path is the returned file name with a "file:/" prefix.
				fci.setImageBitmapPath("file:/"+fn);
				frontcardImageDao.update(fci);

				//Return to gallery
				progress_image.setVisibility(View.GONE);
				// Ends the activity with RESULT_OK and the long POSTCARDID for the caller that
				// started it for a result.
				Intent data = new Intent();
				data.putExtra("POSTCARDID", postcardId);
				setResult(RESULT_OK, data);
				finish();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
				progress_image.setVisibility(View.GONE);
            }
        });
	}

	/**
	 * Sends a request only when paging is allowed and none is in flight, and shows the spinner
	 * until processFinish runs. The page requested is the current counter.
	 */
	private void loadData(String query){
		if(this.loadMore && !this.isLoading){
			this.progress.setVisibility(View.VISIBLE);
			this.isLoading = true;
			this.api.searchGalleryImage(query, this.counter);
		}
	}


	@Override
	public void onResume(){
		// Hides any spinner left visible when the activity comes back, and logs the page view.
		this.progress.setVisibility(View.GONE);
		Analytics.getInstance(ActivityGallerySearch.this).analyze_Page("ActivityGallerySearch");
		super.onResume();
	}


	@Override
	public void processFinish(ArrayList<GalleryImage> output) {
		// A null output leaves list, counter and newSearch unchanged, and only clears isLoading
		// and the spinner, so the same search can be repeated. Example: a first page of 20 gives
		// 20 cells and counter 2. An empty page then sets loadMore false, so loadData does nothing
		// until the text changes or a new search starts, and counter still moves to 3.
		if(output != null){
			if(newSearch) galleryImageList.clear();
			newSearch = false;

			if(output.size() == 0){
				this.loadMore = false;
			}


			this.isLoading = false;
			if(output != null){
				this.counter += 1;
				this.galleryImageList.addAll(output);
				this.mAdapter.notifyDataSetChanged();

				// The empty view depends on the combined list, so it shows when a new search's
				// first page is empty.
				if(galleryImageList.size() == 0){
					this.emptyViewStart.setVisibility(View.VISIBLE);
				}else{
					this.emptyViewStart.setVisibility(View.GONE);
				}
			}else{
				this.emptyViewStart.setVisibility(View.VISIBLE);
			}
		}
		this.isLoading = false;
		this.progress.setVisibility(View.GONE);
	}

	/**
	 * The shown and hidden checks compare exact translation values. During an animation both are
	 * false.
	 */
	private boolean toolbarIsShown() {
		return ViewHelper.getTranslationY(searchView) == 0;
	}

	private boolean toolbarIsHidden() {
		int height = this.searchView.getHeight();
		return ViewHelper.getTranslationY(searchView) == -height;
	}

	/**
	 * Animates back to 0 only when the bar is off position and the last animation was a hide.
	 */
	private void showToolbar() {
		final float toolbarTranslationY = ViewHelper.getTranslationY(this.searchView);
		if(toolbarTranslationY != 0){
			if(this.hidden){
				ViewPropertyAnimator.animate(this.searchView).cancel();
				ViewPropertyAnimator.animate(this.searchView).translationY(0).setDuration(200).start();
				this.hidden = false;
			}
		}
	}

	/**
	 * Slides the bar up by its own measured height, which takes it fully off screen, unless it is
	 * already there or heading there.
	 */
	private void hideToolbar() {
		final float toolbarTranslationY = ViewHelper.getTranslationY(this.searchView);
		int height = this.searchView.getHeight();
		if (toolbarTranslationY != -height && !this.hidden) {
			ViewPropertyAnimator.animate(this.searchView).cancel();
			ViewPropertyAnimator.animate(this.searchView).translationY(-height).setDuration(200).start();
			this.hidden = true;
		}
	}
	
	
	static class ViewHolder {
		RoundedImageView iv;
	}
	/**
	 * Backs the grid with galleryImageList. getItem and getItemId return the position rather than
	 * the image.
	 */
	private class ArrAdapter extends BaseAdapter {
		public int getCount() {
			return galleryImageList.size();
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Inflates a cell only when no recycled view is offered, keeping the image view in a
		 * ViewHolder tag. The image is bound on every call, so a recycled cell always gets the URL
		 * of its new position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			final GalleryImage galleryImage = galleryImageList.get(position);
			ViewHolder holder = null;
			if(v == null){
				holder = new ViewHolder();
				v = getLayoutInflater().inflate(R.layout.item_gallery_image, null);
				holder.iv = (RoundedImageView) v.findViewById(R.id.gallery_image_image);
				v.setTag(holder);
			}else{
				holder = (ViewHolder) v.getTag();
			}
			ImageLoader.getInstance(ActivityGallerySearch.this).displayImage(galleryImage.getImageUrl(), holder.iv, ImageLoader.options_with_header);
			return v;
		}
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

}
