/*
 * Shows one past order passed in through the launching Intent: its number, payment state, card
 * count and type, the front and back thumbnails (plus two inner pages for greeting cards), and one
 * row per recipient with cancel and complaint actions. onCreate binds the views and calls
 * startLoading, which fills the texts, starts asynchronous image loads whose callbacks rebuild
 * each ScalableLayout, and ends by calling loadRecipients to build the recipient rows. Cancel,
 * complaint and delete requests go through Api while the shared progress bar is visible. Replies
 * come back as bus events, whose handlers hide the bar and then update the in-memory card list and
 * rebuild the rows, or close the screen. The toolbar slides away or back when a finger is lifted
 * after scrolling, and the hidden flag tracks which way it is heading.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventOrderComplaint;
import com.wellevex.pokamax.bus.EventOrderDelete;
import com.wellevex.pokamax.bus.EventOrderInvisible;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.PaperDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.OfflineOrder;
import com.wellevex.pokamax.objects.OfflineOrderCard;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.TrapezoidImageView;
import com.squareup.otto.Subscribe;
import com.ssomai.android.scalablelayout.ScalableLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements ObservableScrollViewCallbacks so the scroll view can report touch-up scroll states to
 * onUpOrCancelMotionEvent, which drives the toolbar animation.
 */
public class ActivityOrderOverview extends AppCompatActivity implements ObservableScrollViewCallbacks {

    private ImageView back;
    private ImageView ok;
    private ObservableScrollView scrollView;
    private ImageView invisible;
    private int mBaseTranslationY =0;
    private View mHeaderView;
    private TextView number;
    private TextView paid;
    private TextView count;
    private ImageView imageFc;
    private ImageView imageBc;
    private ProgressBar progressBc;
    private ProgressBar progressFc;
    private LinearLayout recipientContainer;
    private ProgressBar progress;
    /**
     * Holds the direction the toolbar was last sent, not its measured position. It flips as soon
     * as an animation starts, so repeated touch-up events in the same direction start no second
     * animation.
     */
    private Boolean hidden = false;

    // Utils
    private Api api;
    private Utils utils;

    // Interface
    private OfflineOrder offlineOrder;
    /**
     * Each of these layouts holds one side or page of the card. It starts with placeholder
     * content, which the matching image-load callback replaces with a single scaled image view.
     */
    private ScalableLayout slBc;
    private ScalableLayout slFc;
    private ScalableLayout slS2;
    private ScalableLayout slS3;
    private ProgressBar progressS2;
    private ProgressBar progressS3;
    private ImageView imageS2;
    private ImageView imageS3;
    private TrapezoidImageView trapS2;
    private TrapezoidImageView trapS3;
    private LinearLayout greetingContainer;
    private TextView type;
    private TextView reuse;

    /**
     * Order matters here: bus registration, the order extra and the views must all exist before
     * startLoading runs, because it and the image callbacks read every one of these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderoverview);

        // bus
        BusProvider.getInstance().register(this);

        // Utils
        this.utils = new Utils(this);
        this.api = new Api(this);

        // Data
        Bundle extras = getIntent().getExtras();
        // The whole screen depends on the order stored under the key OFFLINEORDER. Every later
        // method dereferences offlineOrder, so a missing order must stop the activity here.
        offlineOrder = (OfflineOrder) extras.getSerializable("OFFLINEORDER");

        // Check
        if (offlineOrder==null) {
            // The bus is already registered above. Finishing from onCreate still leads to
            // onDestroy, which unregisters it, so this early exit leaves no dangling subscriber.
            this.finish();
            return;
        }

        // ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // All toolbar wiring, including the delete-order button, happens inside this check. If the
        // layout has no toolbar, back, ok and invisible stay null and the delete action is
        // unavailable.
        if (toolbar!=null){
            setSupportActionBar(toolbar);

            // Get Views
            back = (ImageView)toolbar.findViewById(R.id.back);
            ok = (ImageView)toolbar.findViewById(R.id.ok);
            invisible  =(ImageView)toolbar.findViewById(R.id.invisible);
            TextView title = (TextView)toolbar.findViewById(R.id.title);

            title.setText(R.string.order_overview_title);
            // INVISIBLE rather than GONE keeps the ok button's space, so the title and the other
            // icons keep their toolbar positions.
            ok.setVisibility(View.INVISIBLE);
            invisible.setVisibility(View.VISIBLE);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityOrderOverview.this.onBackPressed();
                }
            });

            // The delete-order flow is kept in the invisible_click field, which first asks for
            // confirmation before calling Api.
            invisible.setOnClickListener(invisible_click);
        }

        // Interface
        mHeaderView = findViewById(R.id.toolbar);
        scrollView = (ObservableScrollView)findViewById(R.id.orderoverview_scrollview);
        slBc = (ScalableLayout)findViewById(R.id.orderoverview_sl_backcard);
        slFc = (ScalableLayout)findViewById(R.id.orderoverview_sl_frontcard);
        imageFc = (ImageView)findViewById(R.id.orderoverview_image_frontcard);
        imageBc = (ImageView)findViewById(R.id.orderoverview_image_backcard);
        progressBc = (ProgressBar)findViewById(R.id.orderoverview_progress_backcard);
        progressFc = (ProgressBar)findViewById(R.id.orderoverview_progress_frontcard);
        progress = (ProgressBar)findViewById(R.id.progress);
        recipientContainer = (LinearLayout)findViewById(R.id.orderoverview_recipient_container);
        greetingContainer = (LinearLayout)findViewById(R.id.orderoverview_greeting_container);
        slS2 = (ScalableLayout)findViewById(R.id.orderoverview_sl_site_two);
        slS3 = (ScalableLayout)findViewById(R.id.orderoverview_sl_site_three);
        imageS2 = (ImageView)findViewById(R.id.orderoverview_image_site_two);
        imageS3 = (ImageView)findViewById(R.id.orderoverview_image_site_three);
        progressS2 = (ProgressBar)findViewById(R.id.orderoverview_progress_site_two);
        progressS3 = (ProgressBar)findViewById(R.id.orderoverview_progress_site_three);
        trapS2 = (TrapezoidImageView) findViewById(R.id.orderoverview_trapez_site_two);
        trapS3 = (TrapezoidImageView) findViewById(R.id.orderoverview_trapez_site_three);

        // Text Views
        number = (TextView)findViewById(R.id.orderoverview_ordernumber);
        paid = (TextView)findViewById(R.id.orderoverview_orderpaid);
        count = (TextView)findViewById(R.id.orderoverview_ordercount);
        type = (TextView)findViewById(R.id.orderoverview_ordertype);
        reuse = (TextView)findViewById(R.id.orderoverview_reuse);

        // Adds a white ripple touch effect to the reuse button. The image views below get the same
        // effect in blue.
        MaterialRippleLayout.on(reuse)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();


        MaterialRippleLayout.on(imageFc)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(imageBc)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(imageS2)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(imageS3)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        // Reusing rebuilds an editable postcard from this order, but only after the front
        // thumbnail has loaded, because its bitmap decides the orientation.
        reuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reusePostcard(offlineOrder);
            }
        });

        // Settings
        scrollView.setScrollViewCallbacks(this);

        // Start
        startLoading();
    }

    // INTERFACE
    private void startLoading() {

        // Set Progress
        progressBc.setVisibility(View.VISIBLE);
        // Both side spinners start visible. Each image-load callback hides its own spinner when
        // its load finishes, fails or is cancelled, so none is left spinning.
        progressFc.setVisibility(View.VISIBLE);

        // Set Greeting
        if (offlineOrder.isGreetingCard()) {
            // Only greeting cards have inner pages two and three, so their spinners and container
            // appear only then. For other orders the whole container is removed from the layout.
            progressS2.setVisibility(View.VISIBLE);
            progressS3.setVisibility(View.VISIBLE);
            greetingContainer.setVisibility(View.VISIBLE);
        }
        else {
            greetingContainer.setVisibility(View.GONE);
        }

        // Set texts
        number.setText(""+offlineOrder.getId());
        // Concatenating the id with an empty string turns it into text. Passing the number to
        // setText directly would be taken as a string resource id instead.
        paid.setText(offlineOrder.getPayment(this));
        // The payment label from the order is compared with the outstanding text, ignoring case.
        // If they match, the label becomes a red, tappable "not paid" button.
        if (paid.getText().toString().equalsIgnoreCase(getString(R.string.mycards_orders_outstanding))) {
            paid.setText(R.string.mycards_orders_orderisnotpaid);
            MaterialRippleLayout.on(paid)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleColor(getResources().getColor(R.color.red))
                    .rippleAlpha(0.2f)
                    .rippleDuration(150)
                    .create();
            paid.setTextColor(getResources().getColor(R.color.red));
            paid.setBackgroundResource(R.drawable.rounded_corners_red_trans);
            paid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityOrderOverview.this, ActivitySendPostcard.class);
                    // The order's payment URL is handed to ActivitySendPostcard under WEBVIEW_URL.
                    // Finishing afterwards removes this screen from the back stack, so returning
                    // does not show the old payment state.
                    i.putExtra("WEBVIEW_URL", offlineOrder.getPayment_url());
                    ActivityOrderOverview.this.startActivity(i);
                    ActivityOrderOverview.this.finish();
                }
            });
        }
        // The card count is the number of recipient entries in the order, one card per recipient.
        count.setText(""+offlineOrder.getCardList().size());
        type.setText(offlineOrder.getOrderTypeName(this));

        // Load FrontCard
        ImageLoader.getInstance(this).loadImage(offlineOrder.getThumb_url_frontcard(), ImageLoader.options_with_header, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                progressFc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressFc.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                // The bitmap's shape, not the stored order data, decides which frame the front
                // side gets.
                progressFc.setVisibility(View.GONE);

                boolean isPortrait = false;
                // Strictly narrower than tall counts as portrait. For example, 600x800 is
                // portrait, while 800x600 and a square 700x700 both take the landscape branch.
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    isPortrait = true;
                }

                if (isPortrait) {
                    // A portrait card fills the available height and takes its width from the
                    // content, so tall images are not stretched across the screen width.
                    slFc.getLayoutParams().height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                    slFc.getLayoutParams().width = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The old contents are cleared first so a completed load leaves exactly one
                    // image in the layout instead of stacking on top of the placeholder.
                    slFc.removeAllViews();
                    // The scale size sets the layout's virtual coordinate space. 1241x1749 is the
                    // portrait card ratio, and the landscape branch swaps it to 1749x1241.
                    slFc.setScaleSize(1241, 1749);
                    // The image covers the whole virtual area from 0,0. Tapping it opens the
                    // full-screen viewer at index 0, the front side.
                    slFc.addNewImageView(bitmap, 0, 0, 1241, 1749).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPostcardHughe(0);
                        }
                    });
                }
                else {
                    // Landscape is the reverse: full width, with the height following the content.
                    slFc.getLayoutParams().height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                    slFc.getLayoutParams().width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                    slFc.removeAllViews();
                    slFc.setScaleSize(1749, 1241);
                    slFc.addNewImageView(bitmap, 0, 0, 1749, 1241).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPostcardHughe(0);
                        }
                    });
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progressFc.setVisibility(View.GONE);
            }
        });

        // Load BackCard
        ImageLoader.getInstance(this).loadImage(offlineOrder.getThumb_url_backcard(), ImageLoader.options_with_header, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                progressBc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressBc.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                // Same orientation handling as the front side, but tapping opens the viewer at
                // index 1, the back side.
                progressBc.setVisibility(View.GONE);

                boolean isPortrait = false;
                // Portrait again means width less than height, for example 1241 wide by 1749 high.
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    isPortrait = true;
                }

                if (isPortrait) {
                    slBc.getLayoutParams().height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                    slBc.getLayoutParams().width = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                    slBc.removeAllViews();
                    slBc.setScaleSize(1241, 1749);
                    slBc.addNewImageView(bitmap, 0, 0, 1241, 1749).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index 1 matches the back-side position in the images list built by
                            // showPostcardHughe.
                            showPostcardHughe(1);
                        }
                    });
                }
                else {
                    slBc.getLayoutParams().height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                    slBc.getLayoutParams().width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                    slBc.removeAllViews();
                    slBc.setScaleSize(1749, 1241);
                    slBc.addNewImageView(bitmap, 0, 0, 1749, 1241).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPostcardHughe(1);
                        }
                    });
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progressBc.setVisibility(View.GONE);
            }
        });

        // Set Greeting
        if (offlineOrder.isGreetingCard()) {
            // The page-two thumbnail goes through the same portrait or landscape handling into
            // slS2, and tapping it opens viewer index 2.
            ImageLoader.getInstance(this).loadImage(offlineOrder.getThumb_site_2(), ImageLoader.options_with_header, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    progressS2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    progressS2.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                    progressS2.setVisibility(View.GONE);

                    boolean isPortrait = false;
                    if (bitmap.getWidth() < bitmap.getHeight()) {
                        isPortrait = true;
                    }

                    if (isPortrait) {
                        slS2.getLayoutParams().height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                        slS2.getLayoutParams().width = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                        slS2.removeAllViews();
                        slS2.setScaleSize(1241, 1749);
                        slS2.addNewImageView(bitmap, 0, 0, 1241, 1749).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Index 2 exists only in the four-entry list that
                                // showPostcardHughe builds for greeting cards. These listeners are
                                // attached only for greeting cards, so the index stays within
                                // range.
                                showPostcardHughe(2);
                            }
                        });
                    }
                    else {
                        slS2.getLayoutParams().height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                        slS2.getLayoutParams().width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                        slS2.removeAllViews();
                        slS2.setScaleSize(1749, 1241);
                        slS2.addNewImageView(bitmap, 0, 0, 1749, 1241).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPostcardHughe(2);
                            }
                        });
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    progressS2.setVisibility(View.GONE);
                }
            });

            // Page three mirrors page two, with the layout slS3 and viewer index 3.
            ImageLoader.getInstance(this).loadImage(offlineOrder.getThumb_site_3(), ImageLoader.options_with_header, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    progressS3.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    progressS3.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                    progressS3.setVisibility(View.GONE);

                    boolean isPortrait = false;
                    if (bitmap.getWidth() < bitmap.getHeight()) {
                        isPortrait = true;
                    }

                    if (isPortrait) {
                        slS3.getLayoutParams().height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                        slS3.getLayoutParams().width = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                        slS3.removeAllViews();
                        slS3.setScaleSize(1241, 1749);
                        slS3.addNewImageView(bitmap, 0, 0, 1241, 1749).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Index 3 is the last entry of the greeting-card list: front,
                                // back, page two, page three.
                                showPostcardHughe(3);
                            }
                        });
                    }
                    else {
                        slS3.getLayoutParams().height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
                        slS3.getLayoutParams().width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
                        slS3.removeAllViews();
                        slS3.setScaleSize(1749, 1241);
                        slS3.addNewImageView(bitmap, 0, 0, 1749, 1241).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPostcardHughe(3);
                            }
                        });
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    progressS3.setVisibility(View.GONE);
                }
            });

            // trapezoid
            ImageLoader.getInstance(this).displayImage(offlineOrder.getThumb_site_3(), trapS2, ImageLoader.options_with_header);
            ImageLoader.getInstance(this).displayImage(offlineOrder.getThumb_site_2(), trapS3, ImageLoader.options_with_header);
        }

        // Set Offline Orders
        loadRecipients();
    }

    /**
     * Rebuilds every recipient row from the current card list. The bus handlers call it again
     * after changing a card's flags, and removing the old rows first prevents duplicates.
     */
    private void loadRecipients() {

        // Remove
        recipientContainer.removeAllViews();

        // Add each Recipient
        for (int i=0; i<offlineOrder.getCardList().size(); i++) {
            // The card is final so it can be stored as the tag of its action buttons, and each
            // click handler reads the card back from the clicked view.
            final OfflineOrderCard ooc = offlineOrder.getCardList().get(i);
            View child = getLayoutInflater().inflate(R.layout.item_recipient, null);
            TextView recipient_name = (TextView) child.findViewById(R.id.recipient_name);
            TextView recipient_status = (TextView) child.findViewById(R.id.recipient_status);
            LinearLayout recipient_action_container = (LinearLayout) child.findViewById(R.id.recipient_action);
            final TextView recipient_action_cancel = (TextView) child.findViewById(R.id.recipient_action_cancel);
            final TextView recipient_action_complain = (TextView) child.findViewById(R.id.recipient_action_complaint);

            recipient_name.setText(ooc.getRecipientName());
            recipient_status.setText(ooc.getFinalStatus(this));
            // The status background comes from the card itself, so each row's color follows that
            // card's status.
            recipient_status.setBackgroundResource(ooc.getStatusRes());

            // If a card can be neither cancelled nor complained about, the whole action strip is
            // removed and the row shows only the name and status.
            if (!ooc.getIsCancelable() && !ooc.getIsComplainable()) {
                // Hide Action container
                recipient_action_container.setVisibility(View.GONE);
            }
            else {
                // Action container
                recipient_action_container.setVisibility(View.VISIBLE);
                if (!ooc.getIsCancelable()) {
                    // INVISIBLE keeps the cancel button's space, so the complaint button stays in
                    // the same place whether or not cancel is offered.
                    recipient_action_cancel.setVisibility(View.INVISIBLE);
                }
                else {
                    recipient_action_cancel.setVisibility(View.VISIBLE);
                    MaterialRippleLayout.on(recipient_action_cancel)
                            .rippleOverlay(true)
                            .rippleHover(true)
                            .rippleColor(getResources().getColor(R.color.red))
                            .rippleAlpha(0.2f)
                            .rippleDuration(150)
                            .create();

                    // Listener
                    recipient_action_cancel.setTag(ooc);
                    // Nothing is sent until the user confirms in the dialog. Dismissing it is
                    // recorded in analytics and changes nothing.
                    recipient_action_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance(ActivityOrderOverview.this).analyze_Event("ORDER_CANCEL","OPENED","");
                            // Reading the card from the tag rather than the loop variable ties
                            // each button to the card of its own row.
                            final OfflineOrderCard oocFinal = (OfflineOrderCard) v.getTag();
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityOrderOverview.this, 5);
                            builder.setTitle(R.string.mycards_orders_cancel);
                            builder.setMessage(R.string.mycards_orders_cancel_msg);
                            builder.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Analytics.getInstance(ActivityOrderOverview.this).analyze_Event("ORDER_CANCEL","CHOOSE","YES");
                                    // The progress bar stays up while the request is pending. Each
                                    // bus handler further down hides it again, whether the reply
                                    // reports success or failure.
                                    progress.setVisibility(View.VISIBLE);
                                    // The order id is sent as text together with the chosen card,
                                    // so only that recipient's card is cancelled, not the whole
                                    // order.
                                    api.cancelOrder(""+offlineOrder.getId(), oocFinal);
                                }
                            });
                            builder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Recorded with the same event name as the confirmation, but
                                    // with DISSMISSED as the choice, so analytics can compare
                                    // confirms with dismissals.
                                    Analytics.getInstance(ActivityOrderOverview.this).analyze_Event("ORDER_CANCEL","CHOOSE","DISSMISSED");

                                    // User cancelled the dialog
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    });

                }

                // This follows the same visible-or-invisible pattern as cancel, keeping the layout
                // slots stable.
                if (!ooc.getIsComplainable()) {
                    recipient_action_complain.setVisibility(View.INVISIBLE);
                }
                else {
                    recipient_action_complain.setVisibility(View.VISIBLE);
                    MaterialRippleLayout.on(recipient_action_complain)
                            .rippleOverlay(true)
                            .rippleHover(true)
                            .rippleColor(getResources().getColor(R.color.blue))
                            .rippleAlpha(0.2f)
                            .rippleDuration(150)
                            .create();

                    // Listener
                    recipient_action_complain.setTag(ooc);
                    recipient_action_complain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.getInstance(ActivityOrderOverview.this).analyze_Event("ORDER_COMPLAINT","OPENED","");
                            final OfflineOrderCard oocFinal = (OfflineOrderCard) v.getTag();
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityOrderOverview.this, 5);
                            builder.setTitle(R.string.mycards_orders_complaint);
                            // A fresh dialog layout is inflated on each click, so every complaint
                            // starts with empty text and the default reason.
                            View dialog = getLayoutInflater().inflate(R.layout.dialog_complaint, null);
                            builder.setView(dialog);

                            // Both fields are final because the positive-button listener reads
                            // them after the dialog has been shown.
                            final EditText complaintText = (EditText)dialog.findViewById(R.id.complaint_txt);
                            final RadioGroup reason = (RadioGroup)dialog.findViewById(R.id.complaint_reason);

                            builder.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Check Complaint text
                                    if (complaintText.getText().toString().length()<=0) {
                                        // Empty text shows a toast and sends nothing. The dialog
                                        // still closes, because AlertDialog buttons dismiss it, so
                                        // the user has to open it again.
                                        Toast.makeText(ActivityOrderOverview.this, getString(R.string.complaint_input_short), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Proceed
                                    progress.setVisibility(View.VISIBLE);
                                    // The reason code comes from two checks in a row. damaged
                                    // gives "damaged", and anything else starts as "missing". The
                                    // second check then overrides that with "wrong_address" when
                                    // that button is checked, so an unchecked group ends up as
                                    // "missing".
                                    String type;
                                    if (reason.getCheckedRadioButtonId()==R.id.complaint_damaged) {
                                        type = "damaged";
                                    }
                                    else {
                                        type = "missing";
                                    }
                                    if (reason.getCheckedRadioButtonId()==R.id.complaint_wrongaddress) {
                                        type = "wrong_address";
                                    }

                                    Analytics.getInstance(ActivityOrderOverview.this).analyze_Event("ORDER_COMPLAINT","CHOOSE",type);
                                    // The request carries the order id as text, the card, the
                                    // reason code and the user's free text.
                                    api.complaintOrder(""+offlineOrder.getId(), oocFinal, type, complaintText.getText().toString());
                                }
                            });
                            builder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Analytics.getInstance(ActivityOrderOverview.this).analyze_Event("ORDER_COMPLAINT","CHOOSE","DISSMISSED");
                                    // User cancelled the dialog
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                    });

                }

            }
            // Rows are added in card-list order, so the row order on screen matches the positions
            // returned by posOfOfflineOrderCard.
            recipientContainer.addView(child);
        }
    }

    /**
     * Builds a new local postcard from the order's first card and its front thumbnail. If the
     * image load fails or is cancelled, the progress bar is hidden and nothing is created.
     */
    private void reusePostcard(final OfflineOrder oo) {

        ImageLoader.getInstance(this).loadImage(oo.getThumb_url_frontcard(), ImageLoader.options_with_header, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The bar is brought to the front so it shows above the card views while the
                // thumbnail loads.
                progress.bringToFront();
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);
            }

            // On success the progress bar is not hidden here. It is passed on, with the bitmap and
            // the new objects, to Postcard.choosePostcardStyle.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                // Data
                OfflineOrderCard oc = oo.getFirstCard();
                // A new session on the app database supplies the DAOs that load paper and font
                // rows by the ids stored on the card.
                DaoSession daoSession = (new DaoMaster(Database.getInstance(ActivityOrderOverview.this).getDb())).newSession();
                daoSession.getFrontcardDao();
                daoSession.getFrontcardImageDao();
                daoSession.getBackcardDao();
                daoSession.getPostcardDao();

                PaperDao paperDao = daoSession.getPaperDao();
                FontDao fontDao = daoSession.getFontDao();

                // Create Data-Objects
                Postcard pc = new Postcard();
                Frontcard fc = new Frontcard();
                FrontcardImage fci = new FrontcardImage();
                Backcard bc = new Backcard(ActivityOrderOverview.this);

                // Set Postcard
                pc.setCardStyle("Classic");
                // The new postcard is stamped with the current time and starts with the standard
                // card size and border before the orientation check below.
                pc.setTimestamp(new Date());
                pc.setHeight(Postcard.POSTCARD_STD_HEIGHT);
                pc.setWidth(Postcard.POSTCARD_STD_WIDTH);
                pc.setBorder(Postcard.POSTCARD_STD_BORDER);
                // The postcard is created with its visible flag set to false.
                pc.setVisible(false);

                // Set Frontcard
                fc.setIsPortrait(false);
                fc.setFrameColor((long) ActivityOrderOverview.this.getResources().getColor(R.color.postcard_bg));
                fc.setFrameColor(-666L);
                // The front side keeps the server's picture id from the old card, linking it to
                // the existing picture.
                fc.setIdOnServer(oc.getPictureId());

                // Set FrontcardImage
                fci.setPosition(0);
                fci.setStartX(0);
                fci.setStartY(0);
                // The single front image covers the whole card with no borders, using the standard
                // size set on the postcard just above.
                fci.setHeight(pc.getHeight());
                fci.setWidth(pc.getWidth());
                fci.setBorderLeft(0);
                fci.setBorderTop(0);
                fci.setBorderRight(0);
                fci.setBorderBottom(0);

                // Set Backcard
                bc.setPaperId(oc.getPaperId());
                // Paper and font are stored both as ids and as the loaded rows. load returns null
                // when no row has that id.
                bc.setPaper(paperDao.load(oc.getPaperId()));
                bc.setFontId(oc.getFontId());
                bc.setFont(fontDao.load(oc.getFontId()));
                // Color.parseColor throws on text it cannot read, and the catch covers that as
                // well as a missing value. In that case the text color falls back to 0, which is
                // fully transparent.
                try {
                    bc.setTextColor(Color.parseColor(oc.getTextColor()));
                }
                catch (Exception e) {
                    bc.setTextColor(0);
                }
                bc.setText(oc.getText());

                // Orientation
                boolean isPortrait = false;
                // As elsewhere, portrait means width less than height. A square thumbnail keeps
                // the standard landscape size.
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    isPortrait = true;
                }
                // For portrait, the standard width and height are swapped on both the postcard and
                // the front image. For example, a standard 1749x1241 would become 1241x1749, so
                // the image keeps filling the card.
                if (isPortrait) {
                    int h = pc.getWidth();
                    int w = pc.getHeight();
                    pc.setWidth(w);
                    pc.setHeight(h);
                    fci.setHeight(h);
                    fci.setWidth(w);
                }

                // Call
                pc.choosePostcardStyle(ActivityOrderOverview.this, utils, bitmap, progress, fc, bc, fci, oo.getThumb_url_frontcard());
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the full-screen viewer on this order's images. The argument picks the starting page: 0
     * is the front, 1 the back, and 2 and 3 the greeting-card inner pages.
     */
    private void showPostcardHughe(int i) {

        // vars
        Intent intent = new Intent(this, ActivityImageView.class);
        ArrayList<String> images = new ArrayList<String>();
        ArrayList<String> titles = new ArrayList<String>();

        // The two lists run in parallel, so titles.get(k) labels images.get(k). Non-greeting
        // orders get two entries, greeting cards four.
        if (!offlineOrder.isGreetingCard()) {
            images.add(offlineOrder.getThumb_url_frontcard());
            images.add(offlineOrder.getThumb_url_backcard());
            titles.add(getString(R.string.frontcard_subtitle_old));
            titles.add(getString(R.string.backcard_subtitle_old));
        }
        else {
            images.add(offlineOrder.getThumb_url_frontcard());
            images.add(offlineOrder.getThumb_url_backcard());
            images.add(offlineOrder.getThumb_site_2());
            images.add(offlineOrder.getThumb_site_3());
            titles.add(getString(R.string.frontcard_subtitle_old));
            titles.add(getString(R.string.backcard_subtitle_old));
            titles.add(getString(R.string.site_2));
            titles.add(getString(R.string.site_3));
        }

        // Extras
        intent.putExtra("TITLES", titles);
        intent.putExtra("IMAGES", images);
        // START_AT is the index into these lists. The tap handlers pass only indexes that exist
        // for the order's kind.
        intent.putExtra("START_AT", i);
        intent.putExtra("MODE", ActivityImageView.MODE_CARD_OVERVIEW);
        startActivity(intent);
    }

    // TOOLBAR
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes this screen directly with finish().
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Callbacks
    private View.OnClickListener invisible_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Asks for confirmation before deleting the whole order. The cancel button has no
            // listener and just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityOrderOverview.this, 5);
            builder.setMessage(R.string.order_overview_invisible);
            builder.setNegativeButton(R.string.generell_cancel, null);
            builder.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The order is deleted by id and the progress bar stays up until a bus handler
                    // hides it.
                    progress.setVisibility(View.VISIBLE);
                    api.deleteOrder(""+offlineOrder.getId());
                }
            });
            builder.show();
        }
    };

    // Lifecylce
    @Override
    public void onResume() {
        // Each time the screen comes to the front it is reported to analytics as a page view under
        // the activity's name.
        super.onResume();
        Analytics.getInstance(this).analyze_Page("ActivityOrderOverview");
    }

    // Scroll
    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {}

    /**
     * Touch-down needs no handling. Toolbar changes happen only when the finger is lifted.
     */
    @Override
    public void onDownMotionEvent() {}

    /**
     * Decides the toolbar's state once the finger is lifted. Any exception from the measurements
     * or animations is caught and ignored, so a failure leaves the toolbar where it is.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        mBaseTranslationY = 0;

        ActionBar ab = getSupportActionBar();
        // Without an action bar there is no height to compare against, so nothing moves.
        if (ab ==null) {
            return;
        }
        try {
            int actionBarHeight = ab.getHeight();
            int scrollY = scrollView.getCurrentScrollY();

            // Scrolling down the page shows the toolbar again.
            if (scrollState== ScrollState.DOWN) {
                showToolbar();
            } else if (scrollState== ScrollState.UP) {
                // Scrolling up hides the toolbar only once the content has scrolled at least one
                // toolbar height. For example, with a 168 px bar, scrollY 200 hides it and scrollY
                // 100 keeps it shown.
                if (actionBarHeight <= scrollY) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
            } else {
                // Even if onScrollChanged occurs without scrollY changing, toolbar should be adjusted
                if (!toolbarIsShown() && !toolbarIsHidden()) {
                    // Toolbar is moving but doesn't know which to move:
                    // you can change this to hideToolbar()
                    showToolbar();
                }
            }

        }
        catch (Exception e){
        }

    }

    /**
     * Shown means no vertical translation.
     */
    private boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    /**
     * Hidden means moved up by exactly the action bar height. Any position in between counts as
     * neither, which the else branch above treats as shown.
     */
    private boolean toolbarIsHidden() {
        int f = getSupportActionBar().getHeight();
        return ViewHelper.getTranslationY(mHeaderView) == -f;
    }

    /**
     * Animates back to 0 over 200 ms, cancelling any running animation first so the two cannot
     * fight.
     */
    private void showToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        if (headerTranslationY != 0) {
            // The hidden check skips a second show while one is already under way, even though the
            // translation is not 0 yet.
            if (hidden) {
                ViewPropertyAnimator.animate(mHeaderView).cancel();
                ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
                hidden = false;
            }
        }
    }

    /**
     * The reverse of showToolbar: it slides up by the action bar height, with the same 200 ms
     * cancel-then-animate pattern.
     */
    private void hideToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        int f = getSupportActionBar().getHeight();
        if (headerTranslationY != -f) {
            // The hidden flag is set when the animation starts, so touch-up events during the
            // slide do not restart it.
            if (!hidden) {
                ViewPropertyAnimator.animate(mHeaderView).cancel();
                ViewPropertyAnimator.animate(mHeaderView).translationY(-f).setDuration(200).start();
                hidden = true;
            }
        }
    }

    // Bus
    @Subscribe
    public void handleButtonPress(EventOrderInvisible o) {
        // Otto dispatches by parameter type, so each of the three handleButtonPress overloads
        // receives only its own event class. This one closes the screen after a successful
        // invisible request.
        progress.setVisibility(View.GONE);
        if (o.success) {
            finish();
        }
        else {
            // On failure the error text from the event is shown under the general loading-error
            // message.
            Toast.makeText(this, getString(R.string.generell_error_loading)+"\n"+o.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void handleButtonPress(EventOrderDelete o) {
        progress.setVisibility(View.GONE);
        // On success, a card found in this order is marked cancelled and not cancelable, and the
        // rows are rebuilt so its cancel button disappears. A success whose card is not in the
        // list closes the screen.
        if (o.success) {
            if (posOfOfflineOrderCard(o.ooc)>=0) {
                // The position is looked up again for each of these calls. Each call repeats the
                // same linear search over the card list.
                offlineOrder.getCardList().get(posOfOfflineOrderCard(o.ooc)).setIsCancelable(false);
                offlineOrder.getCardList().get(posOfOfflineOrderCard(o.ooc)).setStatus("cancelled");
                loadRecipients();
            }
            else {
                finish();
            }
        }
        else {
            // On failure the list is left unchanged and only a general error toast is shown.
            Toast.makeText(this, getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void handleButtonPress(EventOrderComplaint o) {
        progress.setVisibility(View.GONE);
        // After a successful complaint the card loses its complaint option. The rows are rebuilt
        // even if the card was not found.
        if (o.success) {
            if (posOfOfflineOrderCard(o.ooc)>=0) {
                offlineOrder.getCardList().get(posOfOfflineOrderCard(o.ooc)).setIsComplainable(false);
            }
            loadRecipients();
        }
        else {
            Toast.makeText(this, getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
        }
    }

    // Utils
    private int posOfOfflineOrderCard(OfflineOrderCard ooc) {
        // Linear search by card id using equals. It returns the first matching position, or -1
        // when no card matches, which the handlers treat as not in this order.
        for (int i=0; i<offlineOrder.getCardList().size(); i++) {
            if (ooc.getId().equals(offlineOrder.getCardList().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    // Lifecycle
    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate, so no further bus events reach
        // a destroyed activity.
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }


    // Fonts
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors process every view this
        // activity inflates, which is how the custom fonts get applied.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
