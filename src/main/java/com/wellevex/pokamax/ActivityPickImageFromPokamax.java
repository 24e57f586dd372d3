/*
 * Shows the user's uploaded pictures in a four-column grid and loads them page by page through
 * Api, with the results coming back as Otto bus events. loadData requests page counter only when
 * loadMore is set and no request is pending. The EventPictureLoad subscriber clears the pending
 * flag, hands page 1 to addPics and later pages to addMorePics, and then sets the empty view.
 * Outside pick mode, the add button opens an EasyImage chooser, and the first picked file is
 * uploaded behind a progress dialog; EventPictureInserted then adds the new picture to the grid.
 * Coming back from the login screen reloads from page 1, and scrolling slides the toolbar and the
 * upload banner together.
 */
package com.wellevex.pokamax;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.wellevex.pokamax.adapters.MyPicturesAdapter;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventPictureDeleted;
import com.wellevex.pokamax.bus.EventPictureInserted;
import com.wellevex.pokamax.bus.EventPictureLoad;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.EndlessRecyclerViewScrollListener;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.ButtonFloat;
import com.squareup.otto.Subscribe;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ActivityPickImageFromPokamax extends AppCompatActivity {

    private Utils utils;
    private GridLayoutManager layoutManager;
    private MyPicturesAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar progress;
    private View emptyView;
    private ProgressDialog barProgressDialog;
    private LinearLayout progressLoading;
    private ImageView progressLoadingClose;
    private ProgressBar progressLoadingProgress;
    private TextView progressLoadingPercentage;
    private ButtonFloat add;
    private View mHeaderView;
    /**
     * One-based page number for the next request; the scroll listener increments it and onResume
     * resets it to 1 after a login.
     */
    private int counter = 1;
    private boolean loadMore = true;
    /**
     * True from the moment loadData sends a request until EventPictureLoad arrives, so repeated
     * scroll callbacks cannot start overlapping requests.
     */
    private boolean isLoading = false;
    /**
     * Tracks whether the header and banner are slid up, so each direction change animates only
     * once.
     */
    private Boolean hidden = false;
    private ImageView back;
    private ImageView ok;
    private TextView login;

    /**
     * Set only by the empty view's login button, and read then cleared in onResume to decide
     * whether to reload.
     */
    private Boolean fromLogin = false;
    private Api api;
    private User user;

    /**
     * Comes from the PICK extra. When true it changes the title, hides the add button and is
     * passed to the adapter.
     */
    private Boolean pick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pickimagefrompokamax);
        pick = getIntent().getBooleanExtra("PICK", false);
        // Registered before the first loadData call, so this instance can receive the load result.
        BusProvider.getInstance().register(this);
        api = new Api(this);
        user = new User(this);
        utils = new Utils(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {        // Setting toolbar as the ActionBar with setSupportActionBar() call
            setSupportActionBar(toolbar);

            back = toolbar.findViewById(R.id.back);
            ok = toolbar.findViewById(R.id.ok);

            TextView title = toolbar.findViewById(R.id.title);
            if (pick) title.setText(R.string.frontcard_pick);
            else title.setText(R.string.menu_mypics);
            // INVISIBLE rather than GONE keeps the unused confirm button's space in the toolbar
            // layout.
            ok.setVisibility(View.INVISIBLE);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);
        emptyView = findViewById(R.id.empty_view);
        // The same toolbar view, kept separately as the view that scroll hiding translates.
        mHeaderView = findViewById(R.id.toolbar);
        add = findViewById(R.id.pickimage_add);

        progressLoading = findViewById(R.id.pickimage_loading);
        progressLoadingProgress = findViewById(R.id.pickimage_loading_progress);
        progressLoadingPercentage = findViewById(R.id.pickimage_loading_progress_percentage);
        progressLoadingClose = findViewById(R.id.close);

        MaterialRippleLayout.on(progressLoadingClose)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.red))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        // The grid manager is shared with the scroll listener and with addPic when an uploaded
        // picture is inserted.
        layoutManager = new GridLayoutManager(this, 4);
        mAdapter = new MyPicturesAdapter(this, pick, emptyView);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The listener's callbacks drive both paging and the toolbar: onLoadMore advances counter
        // and then calls loadData, which does nothing while a request is pending.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                counter = counter + 1;
                loadData();
            }

            @Override
            public void onHide() {
                hideToolbar();
            }

            @Override
            public void onShow() {
                showToolbar();
            }

        });

        mRecyclerView.setAdapter(mAdapter);

        progressLoadingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressLoading != null)
                    progressLoading.setVisibility(View.GONE);
            }
        });

        // Pick mode only chooses from pictures already uploaded, so the upload button is removed.
        if (pick) {
            add.setVisibility(View.GONE);
        } else {
            add.setBackgroundColor(getResources().getColor(R.color.blue));
            add.setVisibility(View.VISIBLE);
        }

        /**
         * EMPTY VIEW AND IT´S LOGIN BUTTON
         */
        TextView tv_ev_title = (TextView) emptyView.findViewById(R.id.text);
        login = emptyView.findViewById(R.id.ev_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells onResume that the user may have just logged in and that the list should be
                // reloaded from page 1.
                fromLogin = true;
                Intent intent = new Intent(ActivityPickImageFromPokamax.this, ActivityLogin.class);
                startActivity(intent);
            }
        });

        tv_ev_title.setText(getString(R.string.pickimage_emptyview));

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0. The picked file comes back through onActivityResult.
                EasyImage.openChooserWithGallery(ActivityPickImageFromPokamax.this, getString(R.string.pickimage), 0);
            }
        });

        // Requests page 1 as soon as the screen is built.
        loadData();
    }

    /**
     * Runs only when the header is off its resting position and marked hidden. It cancels any
     * running animation first so a half-finished hide cannot fight the show, then moves the header
     * and the banner back to 0 over 200 ms together.
     */
    private void showToolbar() {
        if (ViewHelper.getTranslationY(mHeaderView) != 0 && hidden) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
            ViewPropertyAnimator.animate(progressLoading).cancel();
            ViewPropertyAnimator.animate(progressLoading).translationY(0).setDuration(200).start();
            hidden = false;
        }
    }

    /**
     * Slides the header and banner up by the action bar height, for example to -56 for a 56-pixel
     * bar. It needs the support action bar that onCreate sets from the toolbar, and it skips the
     * animation if the header is already there or already marked hidden.
     */
    private void hideToolbar() {
        float translation = ViewHelper.getTranslationY(mHeaderView);
        float height = -getSupportActionBar().getHeight();

        if (translation != height && !hidden) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(height).setDuration(200).start();
            ViewPropertyAnimator.animate(progressLoading).cancel();
            ViewPropertyAnimator.animate(progressLoading).translationY(height).setDuration(200).start();
            hidden = true;
        }
    }

    /**
     * Shows the spinner and sends the request for the current counter page.
     */
    private void loadData() {
        if (loadMore && !isLoading) {
            progress.setVisibility(View.VISIBLE);
            isLoading = true;
            api.loadMyPictures(counter);
        }
    }

    /**
     * Handles a page result. isLoading is cleared before the finishing check, so the flag is reset
     * even when the screen is closing.
     */
    @Subscribe
    public void handleButtonPress(final EventPictureLoad event) {
        isLoading = false;

        if (isFinishing())
            return;

        progress.setVisibility(View.GONE);

        // The view updates are posted to the UI thread, whatever thread delivered the event.
        runOnUiThread(new Runnable() {
            public void run() {
                if (!event.success) {
                    // A host lookup failure shows the no-internet notice, and any other error is
                    // shown in a toast with its text.
                    if (event.error.contains("UnknownHostException")) {
                        Utils.showNointernet(ActivityPickImageFromPokamax.this);
                    } else {
                        Toast.makeText(ActivityPickImageFromPokamax.this, getString(R.string.generell_error_loading) + ":\n" + event.error, Toast.LENGTH_LONG).show();
                    }
                    // Even after a failure, the empty view follows the adapter's count, so
                    // pictures loaded earlier stay visible.
                    if (mAdapter.getItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    return;
                }

                // Page 1 goes to addPics and every later page goes to addMorePics.
                if (event.counter == 1) {
                    mAdapter.addPics(event.picList);
                } else {
                    mAdapter.addMorePics(event.picList);
                }

                if (mAdapter.getItemCount() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles the upload result. The progress dialog from processPicture is cancelled first, and a
     * null pic means the upload failed and error holds the reason. Any exception raised in here is
     * caught and dropped.
     */
    @Subscribe
    public void handleButtonPress(EventPictureInserted event) {
        if (isFinishing()) return;
        try {
            barProgressDialog.cancel();
            if (event.pic == null) {
                if (event.error.contains("UnknownHostException")) {
                    Utils.showNointernet(ActivityPickImageFromPokamax.this);
                } else {
                    Toast.makeText(ActivityPickImageFromPokamax.this, getString(R.string.generell_error_loading) + ":\n" + event.error, Toast.LENGTH_LONG).show();
                }
                return;
            }
            // The layout manager is passed along with the new picture so the adapter can work with
            // the grid's position.
            mAdapter.addPic(event.pic, layoutManager);
            if (mAdapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A deletion only hides the spinner here; the list itself is not reloaded.
     */
    @Subscribe
    public void handleButtonPress(EventPictureDeleted event) {
        progress.setVisibility(View.GONE);
    }

    /**
     * Builds a horizontal progress dialog starting at 0 and hands it to uploadPicture, which
     * receives the dialog itself. It stays open until the EventPictureInserted handler cancels it.
     */
    public void processPicture(File file) {
        barProgressDialog = new ProgressDialog(ActivityPickImageFromPokamax.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        barProgressDialog.setTitle(getString(R.string.pickimage_upload_avatar));
        barProgressDialog.setMessage(getString(R.string.pickimage_upload_avatar_message));
        barProgressDialog.setProgress(0);
        barProgressDialog.show();
        api.uploadPicture(file, barProgressDialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a login, both flags and counter are reset so that loadData is not blocked and
        // starts again at page 1.
        if (fromLogin && user.getIsLoggedIn()) {
            loadMore = true;
            isLoading = false;
            counter = 1;
            loadData();
        }

        Analytics.getInstance(this).analyze_Page("ActivityPickImageFromPokamaxOld");
        // Cleared on every resume, so only the resume right after the login screen can trigger a
        // reload.
        fromLogin = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The home action closes the screen, the same as the toolbar's back icon.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBar ab = getSupportActionBar();
        // Shows the action bar again after a configuration change if it was hidden.
        if (ab != null && !ab.isShowing())
            ab.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage turns the result into files. Only the first file is uploaded, and an empty
        // list does nothing.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                if (imageFiles.size() > 0) {
                    processPicture(imageFiles.get(0));
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                Toast.makeText(ActivityPickImageFromPokamax.this, getString(R.string.pickimage_pick_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its view inflation interceptors apply to
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
