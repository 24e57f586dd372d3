/*
 * Edits the front side of a postcard. It loads the postcard and its frontcard from the local
 * database, draws the image slots on a ScalableLayout sized to the card, and lays the saved texts
 * over the card container as free TextViews. Tapping a slot opens a source dialog (camera,
 * gallery, in-app picker, Instagram). Each source ends in processPictures, which starts a UCrop
 * session; onActivityResult resizes the crop, stores it on the slot and shows it, and may rotate
 * the whole card and recreate the fragment. Texts are added, edited in ActivityTextEditor,
 * selected, dragged, pinch-scaled and rotated through the shared fields fctTmp and activeTv, and
 * every change is written back through the text DAO. A color dialog sets the frame color, and the
 * activity's forward button checks the slots before moving on to the back-side fragment.
 */
package com.wellevex.pokamax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.wellevex.pokamax.adapters.ArrayAdapterWithicon;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Font;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardDao;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.FrontcardImageDao;
import com.wellevex.pokamax.database.FrontcardText;
import com.wellevex.pokamax.database.FrontcardTextDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.instagram.InstagramPhotoPicker;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.ButtonFloat;
import com.wellevex.pokamax.views.TouchInputHandler;
import com.ssomai.android.scalablelayout.ScalableLayout;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;
import org.dmfs.android.colorpicker.palettes.AbstractPalette;
import org.dmfs.android.colorpicker.palettes.ArrayPalette;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Receives color picks from ColorPickerDialogFragment and rotation and touch callbacks from
 * TouchInputHandler. Both act on the frontcard held in postcard and on the text selected in
 * fctTmp.
 */
public class FragmentFrontcard extends Fragment implements ColorPickerDialogFragment.ColorDialogResultListener, TouchInputHandler.Listener {

    /**
     * Shared by every DAO below. drawPostcard, the forward button and the crop result clear it and
     * fetch the DAOs and the postcard again, so later loads read the rows as currently stored.
     */
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private RelativeLayout content;
    private FrontcardTextDao frontcardTextDao;
    private int RESULTCODE_IMAGEACTIVITY = 0;
    private int RESULTCODE_CAMERA = 1;
    private int RESULTCODE_GALLERY = 2;
    /**
     * Request code for ActivityPickImageFromPokamax; its result carries the chosen image path in
     * the PATH extra.
     */
    private int RESULTCODE_POKAMAX = 3;
    /**
     * Request code for the Instagram picker; its result is read through
     * InstagramPhotoPicker.getResultPhoto.
     */
    private int RESULTCODE_INSTAGRAM = 4;
    /**
     * Request code for ActivityTextEditor; its result carries TEXT, TEXTCOLOR and TEXTFONT for the
     * text in fctTmp.
     */
    private int RESULTCODE_TEXT = 5;
    private int RESULTCODE_PICK_IMAGE = 6;
    private Bitmap bmpTmp;
    private RelativeLayout postCardContainer;
    private Button addText;
    private Button colorPicker;
    /**
     * Slots drawn by drawPostcard. Each entry's index equals the id and tag of its ImageView, and
     * the slot click handler uses that tag to find the slot again.
     */
    private ArrayList<FrontcardImage> fciList;
    private Postcard postcard;
    /**
     * Texts of the frontcard, loaded in drawPostcard and turned into views by drawTexts only after
     * the first layout pass.
     */
    private ArrayList<FrontcardText> fctList;
    private User user;
    /**
     * Card surface built by drawPostcard with the postcard's width and height as its reference
     * size. Slots are placed in those units, and the frame color is its background.
     */
    private ScalableLayout sl;
    /**
     * One ImageView per slot, in fciList order. The crop result picks its view by the slot's
     * position, so positions must match this order.
     */
    private ArrayList<ImageView> imageViewList;
    private ProgressBar progress;
    private ArrayList<String> textSizeList = new ArrayList<>();
    private PostcardDao postcardDao;
    private FrontcardDao frontcardDao;
    private FrontcardImageDao frontcardImageDao;
    private Utils utils;
    /**
     * Set to false while the frame color is -666; slot taps then do nothing.
     */
    private Boolean allowclicks = true;
    /**
     * Frontcard captured when a crop result arrives; pcOrientationChanged reads its portrait flag
     * before the card is rotated.
     */
    private Frontcard fcTmp;
    /**
     * Image passed in through newInstance. drawPostcard feeds it into the first slot, and
     * processPictures clears it so it is used only once.
     */
    private String imageUri;
    /**
     * Slot of the crop in progress, copied from fciImage when processPictures starts UCrop. A crop
     * result is ignored while this is null.
     */
    private FrontcardImage fciTmp;
    /**
     * View of the slot being filled, looked up in imageViewList by the slot's position when the
     * crop result arrives.
     */
    private ImageView ivTmp;
    private RelativeLayout bottom;
    private Long postcardId;
    /**
     * Slot the next picked image goes to. picImage sets it, and so does drawPostcard for an image
     * passed in. processPictures reloads it from the id saved in utils when it is null.
     */
    private FrontcardImage fciImage;
    /**
     * Selected text view, or null when nothing is selected. textClick2 toggles it, and while it is
     * set the add-text button edits that text instead of adding a new one.
     */
    private TextView activeTv;
    private ButtonFloat deleteText;
    /**
     * Set when the color dialog is opened; onColorChanged applies a picked color to the frame only
     * while this is true.
     */
    private Boolean frame = false;
    private ColorPickerDialogFragment pickColor;
    /**
     * Palettes handed to the color dialog; createColorPicker rebuilds them.
     */
    private ArrayList<AbstractPalette> frontcardPallate = new ArrayList<>();
    /**
     * Download overlay with a percentage and a close button, shown by loadImageAndCrop while a
     * remote image loads.
     */
    private LinearLayout progressLoading;
    private ProgressBar progressLoadingProgress;
    private TextView progressLoadingPercentage;
    private ImageView progressLoadingClose;
    private FontDao fontDao;
    private ImageView greetingShadowNormal;
    private ImageView greetingShadowPotrait;
    private ImageView shadowBottom;
    private View vLine;
    private View hLine;
    private View transView;
    /**
     * Both get the touch events of the selection overlay in textTouch. The detector resizes the
     * selected text; the handler reports rotation back through onRotate.
     */
    private ScaleGestureDetector scaleGestureDetector;
    private TouchInputHandler tih;

    /**
     * Rotation of the selected text in degrees, before snapping. It is seeded from the view when
     * the text is selected. The % in onRotate keeps it strictly between -360 and 360, with the
     * sign kept.
     */
    private float unRotated = 0f;
    /**
     * Half-width in degrees of the window around each multiple of 90 in which onRotate snaps the
     * text to that exact angle.
     */
    private int ROTATION_LIMIT = 5;

    /*
        Zoom animation played when a text gets selected
     */
    private Animation animZoomIn;

    /**
     * Started by clickAnimation when the zoom-in ends, so one selection tap plays zoom-in followed
     * by zoom-out.
     */
    private Animation animZoomOut;

    /**
     * Text that the editor result, drag, pinch, rotation and delete act on. textClick and
     * textClick2 set it from the tapped view's tag.
     */
    private FrontcardText fctTmp;

    /**
     * Packs the postcard id and an optional image URI (null for none) into the arguments that
     * onCreateView reads back under POSTCARDID and IMAGEURI.
     */
    public static FragmentFrontcard newInstance(Long pcId, String iUri) {
        FragmentFrontcard frontcardFragment = new FragmentFrontcard();
        Bundle args = new Bundle();
        args.putLong("POSTCARDID", pcId);
        args.putString("IMAGEURI", iUri);
        frontcardFragment.setArguments(args);
        return frontcardFragment;
    }

    /**
     * Builds the DAOs, loads the postcard named in the arguments, wires the toolbar forward button
     * and the color, add-text and delete buttons, then draws the card. If the postcard is missing
     * the host activity is finished and the inflated view is returned. If the frontcard or its
     * images are missing the activity is finished and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_frontcard, container, false);

        utils = new Utils(getActivity());
        user = new User(getActivity(), false);

        daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
        daoSession = daoMaster.newSession();
        postcardDao = daoSession.getPostcardDao();
        frontcardDao = daoSession.getFrontcardDao();
        frontcardImageDao = daoSession.getFrontcardImageDao();
        frontcardTextDao = daoSession.getFrontcardTextDao();
        fontDao = daoSession.getFontDao();

        Postcard pc = postcardDao.load(getArguments().getLong("POSTCARDID"));
        this.postcard = pc;

        if (pc == null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return v;
        }

        postcardId = pc.getId();
        imageUri = getArguments().getString("IMAGEURI", null);

        // The title and forward button are static fields of ActivityCreatePostcard, so this
        // fragment replaces whatever click listener an earlier step set on the button.
        ActivityCreatePostcard.title.setText(R.string.frontcard_subtitle);
        ActivityCreatePostcard.forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the session and reloads before checking, so the filled test sees images
                // saved by crop results and not entities held since the fragment started.
                daoSession.clear();
                postcardDao = daoSession.getPostcardDao();
                postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));
                if (postcard == null || postcard.getFrontcard() == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.frontcard_load_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    // Goes on directly when every slot has an image; otherwise notAllFilled asks
                    // the user to confirm first.
                    if (postcard.getFrontcard().allFrontcardImagesFilled()) {
                        goForward();
                    } else {
                        notAllFilled();
                    }
                }
            }
        });


        postCardContainer = (RelativeLayout) v.findViewById(R.id.container);
        progress = (ProgressBar) v.findViewById(R.id.progress);
        colorPicker = (Button) v.findViewById(R.id.addframecolor);
        addText = (Button) v.findViewById(R.id.addtext);
        content = (RelativeLayout) v.findViewById(R.id.content);
        deleteText = (ButtonFloat) v.findViewById(R.id.frontcard_deleteText);
        greetingShadowNormal = (ImageView) v.findViewById(R.id.greetingshadow_normal);
        greetingShadowPotrait = (ImageView) v.findViewById(R.id.greetingshadow_portrait);
        shadowBottom = (ImageView) v.findViewById(R.id.shadowBottom);
        bottom = (RelativeLayout) v.findViewById(R.id.bottom);

        progressLoading = (LinearLayout) v.findViewById(R.id.pickimage_loading);
        progressLoadingProgress = (ProgressBar) v.findViewById(R.id.pickimage_loading_progress);
        progressLoadingPercentage = (TextView) v.findViewById(R.id.pickimage_loading_progress_percentage);
        progressLoadingClose = (ImageView) v.findViewById(R.id.close);

        colorPicker.setBackgroundResource(R.drawable.selector_rounded_blue_transparent);
        addText.setBackgroundResource(R.drawable.selector_rounded_blue_transparent);

        // Second guard after the views are bound. It covers a detached fragment or a frontcard
        // without an image list, ends the activity and returns null instead of the view.
        if (isAdded() == false || getActivity() == null || postcard == null || postcard.getFrontcard() == null || postcard.getFrontcard().getFrontcardImages() == null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.frontcard_load_error), Toast.LENGTH_LONG).show();
            getActivity().finish();
            return null;
        }

        MaterialRippleLayout.on(progressLoadingClose)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getActivity().getResources().getColor(R.color.red))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        progressLoadingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls stop on the shared ImageLoader and resets the overlay to 0%, so the next
                // download starts from an empty bar.
                if (progressLoading != null) {
                    ImageLoader.getInstance(getActivity()).stop();
                    progressLoading.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    progressLoadingPercentage.setText("0%");
                    progressLoadingProgress.setProgress(0);

                }
            }
        });

        if (postcard.getFrontcard().getFrontcardImages().size() > 1) {

        } else {
            // A card with a single slot labels the button as a background color instead of the
            // frame label from the layout.
            colorPicker.setText(R.string.frontcard_backgroundcolor);
        }

        //create colorpicker
        createColorPicker();


        colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each click. createColorPicker clears the list first, so palettes
                // never pile up.
                createColorPicker();

                pickColor = new ColorPickerDialogFragment();
                if (frontcardPallate != null) {
                    pickColor.setPalettes(frontcardPallate.toArray(new AbstractPalette[frontcardPallate.size()])); //a list of palettes
                    // Marks the coming pick as a frame color for onColorChanged.
                    frame = true;

                    // The dialog is shown only while the fragment is attached; any exception from
                    // showing it is swallowed and the dialog just does not appear.
                    try {
                        if (isAdded())
                            pickColor.show(getChildFragmentManager(), "");
                    } catch (Exception ignored) {

                    }
                } else {
                    Toast.makeText(getActivity(), R.string.generell_error_loading, Toast.LENGTH_SHORT).show();
                }
            }
        });

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected a new empty text is created; otherwise the selected text
                // (fctTmp) is reopened in the editor with its current color, font and content.
                if (activeTv == null) {
                    addNewText();
                } else {
                    Intent ite = new Intent(getActivity(), ActivityTextEditor.class);
                    ite.putExtra("TEXTCOLOR", fctTmp.getTextColor());
                    ite.putExtra("TEXTFONT", fctTmp.getFont());
                    ite.putExtra("TEXT", fctTmp.getText());
                    ite.putExtra("ISFRONTCARD", true);
                    startActivityForResult(ite, RESULTCODE_TEXT);
                }
            }
        });


        // The delete button starts hidden and disabled in practice: textClick2 shows and enables
        // it only while a text is selected.
        deleteText.setBackgroundColor(getResources().getColor(R.color.red));
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteText();
            }
        });

        // Gives a missing frame color the postcard_bg default, only on the in-memory frontcard.
        // drawPostcard reloads the postcard and applies the same default again.
        if (postcard.getFrontcard().getFrameColor() == null) {
            postcard.getFrontcard().setFrameColor((long) getResources().getColor(R.color.postcard_bg));
        }

        // Created before drawPostcard so the overlay's touch listener can use them once a text is
        // selected.
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), new simpleOnScaleGestureListener());
        tih = new TouchInputHandler(this);

        // Passing null draws every slot of the frontcard instead of a single one.
        drawPostcard(null);

        return v;
    }

    /**
     * Replaces the palette list with eight fixed palettes, each read from a color array resource
     * with the same trailing argument 5.
     */
    private void createColorPicker() {
        frontcardPallate.clear();
        frontcardPallate.add(new ArrayPalette("baw", "Black and White", getActivity().getResources().getIntArray(R.array.base_palette_colors_frontcard_bw), 5));
        frontcardPallate.add(new ArrayPalette("rom", "Romantic", getActivity().getResources().getIntArray(R.array.base_palette_colors_frontcard_rom), 5));
        frontcardPallate.add(new ArrayPalette("fes", "Festival", getResources().getIntArray(R.array.base_palette_colors_frontcard_festival), 5));
        frontcardPallate.add(new ArrayPalette("pink", "Pink", getActivity().getResources().getIntArray(R.array.base_palette_colors_frontcard_pink), 5));
        frontcardPallate.add(new ArrayPalette("cute", "Cute", getActivity().getResources().getIntArray(R.array.base_palette_colors_frontcard_cute), 5));
        frontcardPallate.add(new ArrayPalette("beige", "Beigetone", getResources().getIntArray(R.array.base_palette_colors_frontcard_beigetone), 5));
        frontcardPallate.add(new ArrayPalette("neutral", "Neutral", getResources().getIntArray(R.array.base_palette_colors_frontcard_neutral), 5));
        frontcardPallate.add(new ArrayPalette("ease", "Ease", getResources().getIntArray(R.array.base_palette_colors_frontcard_ease), 5));
    }

    /**
     * Creates an empty white text in the default font (font id -1), adds its view at the middle of
     * the container and inserts its row. It then opens the editor for it through textClick.
     */
    private void addNewText() {
        userAction();
        // Add a new, empty text
        FrontcardText ft = new FrontcardText();
        // The 32 is treated as dp: the view gets 32 × density px. The size in px is then stored
        // back, so with density 3 the row holds 96, which drawTexts applies unchanged as px.
        ft.setTextSize(32f);
        ft.setText("");
        ft.setRotation(0);
        ft.setTextColor(Color.WHITE);
        ft.setFrontcardId(postcard.getFrontcard().getId());
        ft.setFont(fontDao.load(-1L));
        ft.setFontId(-1L);

        // Stores the container size at creation time together with the text's position.
        ft.setContainerHeight((float) postCardContainer.getHeight());
        ft.setContainerWidth((float) postCardContainer.getWidth());

        TextView tv = new TextView(getActivity());
        tv.setTextColor(ft.getTextColor());
        tv.setIncludeFontPadding(false);
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ft.getTextSize() * getResources().getDisplayMetrics().density);
        tv.setText("");
        tv.setSingleLine(false);
        tv.setTag(ft);
        tv.setGravity(Gravity.TOP);
        // Places the top-left corner at the container centre. Once the editor returns with the
        // first content, the x is moved left by half the measured width to centre the text.
        tv.setX(postCardContainer.getWidth() / 2);
        tv.setY(postCardContainer.getHeight() / 2);


        // A font whose typeface cannot be built leaves the default typeface on the view.
        try {
            tv.setTypeface(ft.getFont().getTypeFace(getActivity()));
        } catch (Exception e) {
        }

        ft.setTextSize(tv.getTextSize());

        ft.setTextView(tv);
        tv.setOnClickListener(textClick);


        postCardContainer.addView(tv);

        ft.setPositionX(tv.getX());
        ft.setPositionY(tv.getY());

        // The insert returns the new row id, which is set on the entity so later update and delete
        // calls hit this row.
        ft.setId(frontcardTextDao.insert(ft));
        // Clears the frontcard's server id whenever its content changes here. The crop result,
        // color pick and text editing do the same.
        postcard.getFrontcard().setIdOnServer(null);
        frontcardDao.update(postcard.getFrontcard());

        // The click goes to textClick and opens the editor for the new text. Only after that is
        // the listener swapped to textClick2, so later taps select the text instead of opening the
        // editor.
        tv.performClick();
        tv.setOnClickListener(textClick2);
    }

    /**
     * Deselects the active text first, which hides the delete button, overlay and guide lines. It
     * then removes the view of fctTmp and deletes its row. fctTmp must point at a text here.
     */
    private void deleteText() {
        if (activeTv != null) {
            activeTv.performClick();
        }
        fctTmp.getTextView().setVisibility(View.GONE);
        postCardContainer.removeView(fctTmp.getTextView());
        frontcardTextDao.delete(fctTmp);
    }


    /*
        Zoom animation played when a text gets selected
     */

    public void clickAnimation(final View v) {
        // The animations are loaded again on each call. The zoom-out starts from the zoom-in's end
        // callback, so the two run one after the other on the same view.
        animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        animZoomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.startAnimation(animZoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animZoomIn);
    }

    /**
     * Opening listener used only once per new text, in addNewText. It makes the tapped text
     * current and starts the editor for it.
     */
    private View.OnClickListener textClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fctTmp = (FrontcardText) v.getTag();
            final Intent ite = new Intent(getActivity(), ActivityTextEditor.class);
            ite.putExtra("TEXTCOLOR", fctTmp.getTextColor());
            ite.putExtra("TEXTFONT", fctTmp.getFont());
            ite.putExtra("TEXT", fctTmp.getText());
            ite.putExtra("ISFRONTCARD", true);
            startActivityForResult(ite, RESULTCODE_TEXT);
        }
    };

    /**
     * Selection toggle used by every drawn text. Tapping the active text deselects it; tapping any
     * other text selects it.
     */
    private View.OnClickListener textClick2 = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Deselect: hides and disables the delete button, hides the overlay and guide lines
            // and drops the highlight.
            if (activeTv == v) {
                deleteText.setVisibility(View.INVISIBLE);
                deleteText.setEnabled(false);

                content.setVisibility(View.GONE);

                activeTv = null;
                v.setBackgroundResource(0);

                // Removing the overlay's touch listener ends dragging, scaling and rotating until
                // a text is selected again.
                content.setOnTouchListener(null);
                hideLines();
            } else {
                // Select: the text is highlighted and brought above the overlay. The overlay gets
                // textTouch, so gestures anywhere on it move this text.
                clickAnimation(v);

                activeTv = (TextView) v;
                content.setVisibility(View.VISIBLE);
                content.bringToFront();

                v.bringToFront();
                fctTmp = (FrontcardText) v.getTag();

                v.setBackgroundResource(R.drawable.rounded_corners_blue_texttouch);
                content.setOnTouchListener(textTouch);

                showLines();


                // Starts rotation from the view's current angle, so the first rotate gesture
                // continues from what is shown.
                unRotated = fctTmp.getTextView().getRotation();

                deleteText.setEnabled(true);
                deleteText.setVisibility(View.VISIBLE);
                deleteText.bringToFront();
            }
        }
    };


    /**
     * Touch handler on the overlay, not on the text. It moves, scales and rotates the view of
     * fctTmp and treats a short, small touch as a tap.
     */
    private View.OnTouchListener textTouch = new View.OnTouchListener() {

        // distance() returns dp, so both distance limits are in dp; the duration limit is in
        // milliseconds.
        private final static int MAX_CLICK_DISTANCE = 2;       // Min distance moved before the text gets dragged
        private final static int MIN_CLICK_DISTANCE = 10;       // Max allowable distance moved for touch event to be considered a Click
        private final static int MAX_CLICK_DURATION = 200;

        private float pressedX;
        private float pressedY;

        private float lastTouchX;
        private float lastTouchY;

        private long startClickTime;

        // Set when a move has more than one pointer. It blocks dragging until the next
        // ACTION_DOWN, so the finger left after a pinch does not drag the text.
        private Boolean fromScale = false;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every change applies to the selected text's view, whatever the overlay view v is.
            View view = fctTmp.getTextView();

            // Every event goes to the scale detector. Events with more than one pointer also go to
            // the TouchInputHandler, which reports rotation through onRotate.
            scaleGestureDetector.onTouchEvent(event);
            if (event.getPointerCount() > 1) {
                tih.onTouch(view, event);
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // When the first part of a possible click or drag is initiated, save location information
                case MotionEvent.ACTION_DOWN:
                    // A new touch sequence clears the pinch flag and records the start time and
                    // point for the drag threshold and the tap test.
                    fromScale = false;
                    startClickTime = Calendar.getInstance().getTimeInMillis();

                    pressedX = event.getX();
                    pressedY = event.getY();

                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        // Only drag once the finger moved beyond the threshold and no scaling happened
                        float distanceMoved = distance(pressedX, pressedY, event.getX(), event.getY());
                        if (distanceMoved > MAX_CLICK_DISTANCE && fromScale == false) {

                            // The offset is taken from the last handled point, which before the
                            // first drag step is still the down point. Example at density 2: down
                            // at x 100, move to x 110 is 10 px = 5 dp, which is over 2 dp, so the
                            // text moves 10 px at once and then follows the finger step by step.
                            float dx = event.getX() - lastTouchX;
                            float dy = event.getY() - lastTouchY;

                            view.setX(view.getX() + dx);
                            view.setY(view.getY() + dy);

                            lastTouchX = event.getX();
                            lastTouchY = event.getY();

                            fctTmp.setPositionX(view.getX());
                            fctTmp.setPositionY(view.getY());

                            // Stores the centre of the view's visible rectangle on screen as the
                            // text's rotation point after each step.
                            Rect r = new Rect();
                            view.getGlobalVisibleRect(r);

                            fctTmp.setRotationX(r.exactCenterX());
                            fctTmp.setRotationY(r.exactCenterY());
                        }
                    } else {
                        fromScale = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Detect Click event
                    long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                    // Example at density 2: lifted after 150 ms, 12 px from the down point, that
                    // is 6 dp, which is under 10 dp and under 200 ms, so it counts as a tap.
                    Boolean isConsideredClick = (clickDuration < MAX_CLICK_DURATION) && (distance(pressedX, pressedY, event.getX(), event.getY()) < MIN_CLICK_DISTANCE);
                    if (isConsideredClick) {
                        // A tap runs textClick2 on the text, which is the active one, so it
                        // deselects the text.
                        view.performClick();
                    }

                    // Every lift saves the text, with or without a drag.
                    frontcardTextDao.update(fctTmp);
                    break;
            }
            // Returning true keeps the overlay receiving the rest of the gesture.
            return true;
        }
    };


    /**
     * Adds the gesture's change to the unsnapped angle and snaps the view to 0, ±90, ±180, ±270 or
     * ±360 (shown as 0) when within ROTATION_LIMIT of one. Example: 358 + 4 = 362, and 362 % 360 =
     * 2, which is inside [-5, 5], so the view shows 0. Because unRotated keeps the unsnapped
     * value, rotating further leaves the window again.
     */
    @Override
    public void onRotate(float degrees) {
        unRotated = (unRotated + degrees) % 360;

        if (unRotated >= 0 - ROTATION_LIMIT && unRotated <= 0 + ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(0);
        } else if (unRotated >= 90 - ROTATION_LIMIT && unRotated <= 90 + ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(90);
        } else if (unRotated <= -90 + ROTATION_LIMIT && unRotated >= -90 - ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(-90);
        } else if (unRotated >= 180 - ROTATION_LIMIT && unRotated <= 180 + ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(180);
        } else if (unRotated <= -180 + ROTATION_LIMIT && unRotated >= -180 - ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(-180);
        } else if (unRotated >= 270 - ROTATION_LIMIT && unRotated <= 270 + ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(270);
        } else if (unRotated <= -270 + ROTATION_LIMIT && unRotated >= -270 - ROTATION_LIMIT) {
            fctTmp.getTextView().setRotation(-270);
        } else if ((unRotated >= 360 - ROTATION_LIMIT && unRotated <= 360 + ROTATION_LIMIT) || (unRotated <= -360 + ROTATION_LIMIT && unRotated >= -360 - ROTATION_LIMIT)) {
            fctTmp.getTextView().setRotation(0);
        } else {
            fctTmp.getTextView().setRotation(unRotated);
        }

        // The stored rotation is cut to an int, so 37.8 degrees is saved as 37.
        fctTmp.setRotation((int) fctTmp.getTextView().getRotation());
    }

    @Override
    public void onTouchDown(float x, float y) {

    }

    /**
     * Saves rotation changes when the multi-touch gesture ends.
     */
    @Override
    public void onTouchFinished() {
        frontcardTextDao.update(fctTmp);
    }

    @Override
    public void onDrag(float xDelta, float yDelta) {


    }

    @Override
    public void onZoom(float scaleFactor, float speed) {

    }

    /**
     * Pinch scaling of the selected text, measured in px.
     */
    private class simpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies the current px size by this frame's factor, so the factors compound: 64
            // px × 1.1 = 70.4 px, then 70.4 × 1.1 = 77.44 px.
            float mScaleFactor = fctTmp.getTextView().getTextSize() * detector.getScaleFactor();

            fctTmp.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mScaleFactor);
            fctTmp.setTextSize(fctTmp.getTextView().getTextSize());


            Paint.FontMetrics fm = fctTmp.getTextView().getPaint().getFontMetrics();
            // The font ascent at the new size is stored as the text's Y offset; the editor result
            // does the same.
            fctTmp.setYOffset(fm.ascent);


            Rect r = new Rect();
            fctTmp.getTextView().getGlobalVisibleRect(r);

            // Stores the on-screen centre as the rotation point after the size change; the row is
            // saved by onTouchFinished or the next lift.
            fctTmp.setRotationX(r.exactCenterX());
            fctTmp.setRotationY(r.exactCenterY());

            return true;

        }
    }


    /**
     * Euclidean distance between two screen points, converted to dp so the tap and drag limits
     * mean the same on any density.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
        return pxToDp(distanceInPx);
    }

    /**
     * Example: 20 px at density 2.0 is 10 dp.
     */
    private float pxToDp(float px) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        float dp = px / displayMetrics.density;
        return dp;
    }

    /**
     * Reloads the postcard and draws the card: shadows, the frame color, one ImageView per slot
     * (or only fci when given), and a one-time layout callback that adds the guide lines and the
     * texts. It ends by feeding a passed-in image into the first slot.
     */
    private void drawPostcard(FrontcardImage fci) {

        // Clears the session so the postcard, frontcard and images below are read again and not
        // taken from earlier loads.
        daoSession.clear();
        postcardDao = daoSession.getPostcardDao();
        frontcardDao = daoSession.getFrontcardDao();
        frontcardImageDao = daoSession.getFrontcardImageDao();

        Postcard pc = postcardDao.load(postcardId);
        this.postcard = pc;

        // Same postcard_bg default for a missing frame color as in onCreateView, here on the
        // freshly loaded frontcard.
        if (postcard != null && postcard.getFrontcard() != null && postcard.getFrontcard().getFrameColor() == null) {
            postcard.getFrontcard().setFrameColor((long) getResources().getColor(R.color.postcard_bg));
        }

        // A missing postcard draws nothing. A frame color of -666 turns off slot taps and hides
        // the color and add-text buttons; any other color shows both buttons.
        if (postcard == null) {
            return;
        } else if ((postcard.getFrontcard() != null && postcard.getFrontcard().getFrameColor() != null && postcard.getFrontcard().getFrameColor().equals((long) -666))
                || postcard.getFrontcard().getFrameColor() == -666) {
            allowclicks = false;
            colorPicker.setVisibility(View.INVISIBLE);
            addText.setVisibility(View.INVISIBLE);
        } else {
            allowclicks = true;
            colorPicker.setVisibility(View.VISIBLE);
            addText.setVisibility(View.VISIBLE);
        }

        fciList = new ArrayList<>();
        fctList = new ArrayList<>();

        // The frontcard is loaded by the postcard's frontcard id, and its images and texts fill
        // the lists used below.
        Frontcard fc = frontcardDao.load(postcard.getFrontcardId());

        if (fci != null) {
            fciList.add(fci);
        } else {
            fciList.addAll(fc.getFrontcardImages());
        }
        fctList.addAll(fc.getFrontcardText());


        int w = postcard.getWidth();
        int h = postcard.getHeight();

        // Greeting cards hide the bottom shadow and use the portrait shadow when taller than wide,
        // else the normal one; other cards show only the bottom shadow.
        if (postcard.isGreetingCard()) {
            shadowBottom.setVisibility(View.INVISIBLE);

            if (h > w) {
                greetingShadowPotrait.setVisibility(View.VISIBLE);
                greetingShadowNormal.setVisibility(View.GONE);
            } else {
                greetingShadowPotrait.setVisibility(View.GONE);
                greetingShadowNormal.setVisibility(View.VISIBLE);
            }

        } else {
            shadowBottom.setVisibility(View.VISIBLE);

            greetingShadowPotrait.setVisibility(View.GONE);
            greetingShadowNormal.setVisibility(View.GONE);
        }

        sl = new ScalableLayout(getActivity(), w, h);

        // With a frame color of -666 no background color is set on the card.
        if (postcard.getFrontcard().getFrameColor().equals((long) -666) || postcard.getFrontcard().getFrameColor() == -666) {

        } else {
            sl.setBackgroundColor(postcard.getFrontcard().getFrameColor().intValue());
        }

        ViewCompat.setTransitionName(sl, getString(R.string.transition_choose_card));

        // For a Classic card whose first slot already has an image, the color button stays hidden
        // even if it was just shown above.
        if (!showFrameColor(fc)) {
            colorPicker.setVisibility(View.INVISIBLE);
        }

        imageViewList = new ArrayList<>();
        for (int i = 0; i < fciList.size(); i++) {
            final FrontcardImage f = fciList.get(i);

            final ImageView iv = new ImageView(getActivity());
            // The index is kept both as view id and as tag; the click handler reads the tag to
            // pick the slot from fciList.
            iv.setId(i);
            iv.setTag(i);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The slot's image is loaded asynchronously into the view by utils.
            utils.getAsyncBitmapFromFile(f, iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tapped view and opens the source dialog for the slot with that
                    // index, unless clicks are turned off.
                    if (allowclicks) {
                        transView = v;

                        int i = (int) v.getTag();
                        final FrontcardImage iv = fciList.get(i);

                        picImage(iv);
                    }
                }
            });

            imageViewList.add(iv);
            // Slot position and size are given in the card's reference units, the postcard's width
            // and height.
            sl.addView(iv, f.getStartX().intValue(), f.getStartY().intValue(), f.getWidth().intValue(), f.getHeight().intValue());
        }


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        postCardContainer.addView(sl, params);

        //add hline and vline

        postCardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once after the first layout pass, since the measured size of the card is
                // only known then. A detached fragment skips it.
                if (isAdded() == false || getActivity() == null) {
                    return;
                }
                ViewTreeObserver obs = postCardContainer.getViewTreeObserver();
                // Sizes the container and the matching shadow to the measured card.
                postCardContainer.getLayoutParams().height = sl.getMeasuredHeight();
                postCardContainer.getLayoutParams().width = sl.getMeasuredWidth();

                greetingShadowNormal.getLayoutParams().height = sl.getMeasuredHeight();
                greetingShadowPotrait.getLayoutParams().width = sl.getMeasuredWidth();

                hLine = new View(getActivity());
                vLine = new View(getActivity());

                // One-pixel blue guide lines through the centre of the card, shown only while a
                // text is selected.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(sl.getMeasuredWidth(), 1);
                params1.addRule(RelativeLayout.CENTER_VERTICAL);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(1, sl.getMeasuredHeight());
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);

                hLine.setBackgroundColor(getActivity().getResources().getColor(R.color.blue));
                vLine.setBackgroundColor(getActivity().getResources().getColor(R.color.blue));

                postCardContainer.addView(hLine, params1);
                postCardContainer.addView(vLine, params2);
                hideLines();

                // Texts are added after the guide lines, so they sit above the lines in the
                // container's child order.
                drawTexts();
                try {
                    // Removes itself so later layout passes do not add more lines and texts; the
                    // older removeGlobalOnLayoutListener covers platforms without the newer
                    // method.
                    obs.removeOnGlobalLayoutListener(this);
                } catch (NoSuchMethodError e) {
                    obs.removeGlobalOnLayoutListener(this);
                }


            }
        });

        // Handles drops of a dragged text view onto the card.
        ChoiceDragListener dragListen = new ChoiceDragListener();
        sl.setOnDragListener(dragListen);


        // A passed-in image goes into the first slot. A URI without http is cropped directly. An
        // http URI is downloaded first by loadImageAndCrop, and is skipped when the frame color is
        // -666.
        if (imageUri != null) {
            fciImage = fciList.get(0);
            if (!imageUri.contains("http")) {
                processPictures(imageUri);
            } else if (imageUri.contains("http")) {
                if (!((postcard.getFrontcard().getFrameColor().equals((long) -666)))
                        && !(postcard.getFrontcard().getFrameColor() == -666)) {
                    loadImageAndCrop(imageUri);
                }
            }
        }
    }

    /**
     * Returns false only for a Classic card whose first slot already has an image, which hides the
     * color button; every other card returns true.
     */
    private Boolean showFrameColor(Frontcard fc) {

        if (postcard.getCardStyle().equalsIgnoreCase("Classic")) {
            FrontcardImage fi = (FrontcardImage) fc.getFrontcardImages().get(0);
            if (fi.hasImage()) {
                return false;
            }

        }

        return true;

    }

    /**
     * On a drop onto the card, the text's position is saved; the text is the one passed as local
     * state, and the saved row is fctTmp.
     */
    private class ChoiceDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:

                    View dragView = (View) event.getLocalState();


                    // Only drops on the card surface itself are handled.
                    if (v.getId() == sl.getId()) {
                        TextView dragText = (TextView) dragView;

                        dragText.measure(0, 0);
                        // Centres the view on the drop point after measuring it: a 100 × 40 px
                        // text dropped at (300, 200) gets x 250 and y 180.
                        dragText.setX(event.getX() - dragText.getMeasuredWidth() / 2);
                        dragText.setY(event.getY() - dragText.getMeasuredHeight() / 2);
                        RelativeLayout tmp = ((RelativeLayout) dragView.getParent());

                        fctTmp.setPositionX(dragText.getX());
                        fctTmp.setPositionY(dragText.getY());
                        frontcardTextDao.update(fctTmp);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    //no action necessary
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Builds a view for each stored text with its size (px), color, rotation, font and position,
     * and gives it the selection toggle.
     */
    private void drawTexts() {
        for (int i = 0; i < fctList.size(); i++) {
            final FrontcardText f = fctList.get(i);

            TextView tv = new TextView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // A trailing space is added to the shown text, as in the editor result, which treats a
            // shown length of 1 or less as empty.
            tv.setText(f.getText() + " ");

            tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, f.getTextSize());
            tv.setTextColor(f.getTextColor());
            tv.setRotation(f.getRotation());

            // The font is applied only when it exists and yields a typeface; otherwise the default
            // stays.
            if (f.getFont() != null && f.getFont().getTypeFace(getActivity()) != null) {
                tv.setTypeface(f.getFont().getTypeFace(getActivity()));
            }

            tv.setX(f.getPositionX());
            tv.setY(f.getPositionY());

            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.TOP);

            f.setTextView(tv);
            tv.setTag(f);

            tv.setOnClickListener(textClick2);

            postCardContainer.addView(tv, params);
        }
    }


    /**
     * Remembers the slot in fciImage, and its id in utils so processPictures can recover it, then
     * shows the four-source dialog.
     */
    private void picImage(FrontcardImage iv) {
        fciImage = iv;
        utils.setFciId(iv.getId());

        ArrayList<String> liste = new ArrayList<>();
        liste.add(getActivity().getString(R.string.frontcard_pick_camera));
        liste.add(getActivity().getString(R.string.frontcard_pick_gallery));
        liste.add(getActivity().getString(R.string.frontcard_pick_pokamax));
        liste.add(getActivity().getString(R.string.frontcard_pick_instagram));

        // The labels and icons share one order: camera, gallery, in-app picker, Instagram. The
        // tapped index selects the branch below.
        final String[] items = {
                getActivity().getString(R.string.frontcard_pick_camera),
                getActivity().getString(R.string.frontcard_pick_gallery),
                getActivity().getString(R.string.frontcard_pick_pokamax),
                getActivity().getString(R.string.frontcard_pick_instagram)};
        final Integer[] imageids = {
                R.drawable.ic_dialog_camera,
                R.drawable.ic_dialog_gallery,
                R.drawable.ic_dialog_pokamax,
                R.drawable.ic_dialog_instagram};


        ArrayAdapterWithicon adapter = new ArrayAdapterWithicon(getActivity(), items, imageids);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(getActivity().getString(R.string.frontcard_pick));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                try {
                    if (item == 0) {
                        // Camera and gallery go through EasyImage, whose result onActivityResult
                        // passes to EasyImage.handleActivityResult.
                        EasyImage.openCameraForImage(FragmentFrontcard.this, 0);
                    }

                    if (item == 1) {
                        // Start EasyImage and launch Gallery
                        EasyImage.openGallery(FragmentFrontcard.this, 0);
                    }

                    if (item == 2) {
                        Intent ite = new Intent(getActivity(), ActivityPickImageFromPokamax.class);
                        ite.putExtra("PICK", true);
                        startActivityForResult(ite, RESULTCODE_POKAMAX);
                    }

                    //Instagram
                    if (item == 3) {
                        // Starts the Instagram picker with the client id and redirect URI from
                        // string resources and logs the page; the result comes back under
                        // RESULTCODE_INSTAGRAM.
                        InstagramPhotoPicker.startPhotoPickerForResult(FragmentFrontcard.this, getString(R.string.INSTAGRAM_CLIENT_ID), getString(R.string.INSTAGRAM_REDIRECT_URI), RESULTCODE_INSTAGRAM);
                        Analytics.getInstance(getActivity()).analyze_Page("ActivityPickImageFromInstagram");

                    }
                }catch(Exception e){
                    // Any exception while starting a source only shows a short error toast.
                    Toast.makeText(getActivity(),getString(R.string.generell_error_loading),Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.show();

    }

    /**
     * Handles, in order: a finished crop for fciTmp, EasyImage camera or gallery picks, in-app
     * picks, Instagram picks and the text editor. A detached fragment ignores all of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (isAdded() == false) {
            return;
        }

        // Crop done: resizes and stores the image on the slot, shows it, and on a single-slot card
        // may swap the card's orientation and rebuild the fragment.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            fcTmp = postcard.getFrontcard();
            if (fciTmp == null)
                return;
            final Uri resultUri = UCrop.getOutput(data);
            // Size of the cropped image reported by UCrop; android.R.attr.defaultValue is the
            // fallback when an extra is absent.
            final int newW = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, android.R.attr.defaultValue);
            final int newH = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, android.R.attr.defaultValue);

            //if pc changed Orientation, change width und height

            if (!fciImage.isSquare() && postcard.getFrontcard().getFrontcardImages().size() <= 1 && !((postcard.getFrontcard().getFrameColor().equals((long) -666)) || (postcard.getFrontcard().getFrameColor() == -666))) {
                // For a non-square slot on a single-slot card without the -666 frame, a crop whose
                // shape opposes the card's orientation swaps the slot's size first. Example: a
                // 1500 × 1000 card with a tall crop gives the slot 1000 × 1500.
                if (pcOrientationChanged(newW, newH)) {
                    fciTmp.setWidth(postcard.getHeight());
                    fciTmp.setHeight(postcard.getWidth());
                }
            }

            // Hands the cropped file to utils.resizeBitmap with the slot's height and width, after
            // any swap above.
            utils.resizeBitmap(getActivity(), resultUri, fciTmp.getHeight(), fciTmp.getWidth());

            // Fresh session and DAOs before writing the slot, the frontcard and possibly the
            // postcard.
            daoSession.clear();
            frontcardImageDao = daoSession.getFrontcardImageDao();
            postcardDao = daoSession.getPostcardDao();
            frontcardDao = daoSession.getFrontcardDao();

            progress.setVisibility(View.VISIBLE);

            // The slot's position indexes imageViewList, which drawPostcard filled in fciList
            // order.
            ivTmp = imageViewList.get(fciTmp.getPosition());


            // The crop output URI becomes the slot's stored image path, written with
            // insertOrReplace.
            fciTmp.setImageBitmapPath(resultUri.toString());
            frontcardImageDao.insertOrReplace(fciTmp);

            postcard.getFrontcard().setIdOnServer(null);
            frontcardDao.update(postcard.getFrontcard());

            userAction();

            ivTmp.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!showFrameColor(fcTmp)) {
                colorPicker.setVisibility(View.INVISIBLE);
            }
            // Loads the written file without cache, so the new crop shows and not an older image
            // at the same path.
            ImageLoader.getInstance(getActivity()).loadImage(fciTmp.getImageBitmapPath(), ImageLoader.options_no_cache, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progress.setVisibility(View.VISIBLE);
                    progress.bringToFront();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progress.setVisibility(View.GONE);
                    Log.e("POKAMAX: ", "ERROR SAVING PICTURE: " + failReason.toString());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
                    progress.setVisibility(View.GONE);
                    if (bmp == null) {
                        Toast.makeText(getActivity(), R.string.image_errorloadingimage, Toast.LENGTH_SHORT).show();
                    } else {
                        // Repeats the orientation test with the same reported size. If it holds,
                        // the card itself is rotated and the fragment rebuilt instead of showing
                        // the image here.
                        if (!fciImage.isSquare() && postcard.getFrontcard().getFrontcardImages().size() <= 1 && !((postcard.getFrontcard().getFrameColor().equals((long) -666)) || (postcard.getFrontcard().getFrameColor() == -666))) {

                            if (pcOrientationChanged(newW, newH)) {

                                /*delete texts*/
                                postcard.getFrontcard().getFrontcardText().clear();
                                // A rotated card drops every text of the frontcard, both in memory
                                // and in the database, and clears the container's views.
                                frontcardTextDao.queryBuilder().where(FrontcardTextDao.Properties.FrontcardId.eq(postcard.getFrontcard().getId())).buildDelete().executeDeleteWithoutDetachingEntities();
                                postCardContainer.removeAllViews();

                                int tmpW = postcard.getWidth();
                                int tmpH = postcard.getHeight();

                                // Swaps the card's width and height, sets the slot to the new card
                                // size, and sets the portrait flag from the new shape.
                                postcard.setWidth(tmpH);
                                postcard.setHeight(tmpW);

                                fciTmp.setWidth(postcard.getWidth());
                                fciTmp.setHeight(postcard.getHeight());

                                if (postcard.getWidth() > postcard.getHeight()) {
                                    postcard.getFrontcard().setIsPortrait(false);
                                } else {
                                    postcard.getFrontcard().setIsPortrait(true);
                                }

                                // The swapped size is applied to the container's layout params
                                // before the rows are saved.
                                postCardContainer.getLayoutParams().width = tmpH;
                                postCardContainer.getLayoutParams().height = tmpW;

                                postcardDao.update(postcard);
                                frontcardDao.update(postcard.getFrontcard());
                                frontcardImageDao.update(fciTmp);

                                // Replaces this fragment with a fresh one for the same postcard
                                // and no image URI, so the card is drawn again in its new
                                // orientation.
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FragmentFrontcard.newInstance(postcardId, null)).commitAllowingStateLoss();
                                return;
                            }
                        }
                        try {
                            // Cuts the slot's borders off the loaded image and scales the rest
                            // back to the slot size. Example: width 1000 with borders 20 left and
                            // 20 right keeps 960 px and stretches it to 1000.
                            Bitmap b = Bitmap.createBitmap(bmp, fciTmp.getBorderLeft(), fciTmp.getBorderTop(), (fciTmp.getWidth() - fciTmp.getBorderLeft() - fciTmp.getBorderRight()), (fciTmp.getHeight() - fciTmp.getBorderTop() - fciTmp.getBorderBottom()));
                            Bitmap resized = Bitmap.createScaledBitmap(b, fciTmp.getWidth(), fciTmp.getHeight(), false);
                            ivTmp.setImageBitmap(resized);
                        } catch (java.lang.Exception e) {
                            // If the cut fails, the loaded image is shown uncut.
                            ivTmp.setImageBitmap(bmp);
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    progress.setVisibility(View.GONE);
                }
            });
        }


        if (resultCode == Activity.RESULT_OK)
            EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

                @Override
                public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    if (imageFiles.size() > 0) {
                        String s = "file://" + imageFiles.get(0).getPath();
                        processPictures(s);
                    }
                }
            });


        /*
            Load and add image from pokamax
         */

        if (requestCode == RESULTCODE_POKAMAX && resultCode == Activity.RESULT_OK) {
            // The in-app picker returns a path in PATH, which is loaded and then cropped.
            String strUri = null;
            strUri = data.getStringExtra("PATH");
            loadImageAndCrop(strUri);
        }

        /*
            Load and add image from Instagram
         */

        if (requestCode == RESULTCODE_INSTAGRAM && resultCode == Activity.RESULT_OK) {
            // Instagram returns the photo's full URL, which is downloaded and then cropped.
            String strUri = InstagramPhotoPicker.getResultPhoto(data).getFullURL().toString();
            loadImageAndCrop(strUri);
        }

        // Applies the editor's text, color and font to both the view and the entity, saves it,
        // then deletes, deselects or places the text.
        if (requestCode == RESULTCODE_TEXT && resultCode == Activity.RESULT_OK) {
            if (fctTmp != null && fctTmp.getTextView() != null) {
                Font f = (Font) data.getSerializableExtra("TEXTFONT");
                // Read before the new content is set: a text with no content so far is one just
                // made by addNewText.
                boolean isNewText = fctTmp.getText() == null || fctTmp.getText().isEmpty();
                // The view shows the text plus a space; the entity stores it without.
                fctTmp.getTextView().setText(data.getStringExtra("TEXT") + " ");
                fctTmp.getTextView().setTextColor(data.getIntExtra("TEXTCOLOR", 0));
                if (f != null)
                    fctTmp.getTextView().setTypeface(f.getTypeFace(getActivity()));

                fctTmp.setText(data.getStringExtra("TEXT"));
                fctTmp.setTextColor(data.getIntExtra("TEXTCOLOR", 0));
                if (f != null) {
                    fctTmp.setFont(f);
                    fctTmp.setFontId(f.getId());
                }

                // Stores the ascent of the current font at the current size as the Y offset, as
                // onScale does.
                Paint.FontMetrics fm = fctTmp.getTextView().getPaint().getFontMetrics();
                fctTmp.setYOffset(fm.ascent);

                frontcardTextDao.update(fctTmp);

                // A shown length of 1 or less means only the added space, that is empty input, so
                // the text is removed.
                if (fctTmp.getTextView().getText().toString().length() <= 1) {
                    deleteText();
                } else {
                    // to unselect item
                    fctTmp.getTextView().performClick();

                    // A new text is centred horizontally on its start point once its size is
                    // known. Example: start x 500, measured width 200, new x 400, which is saved.
                    if (isNewText) {
                        fctTmp.getTextView().measure(0, 0);
                        fctTmp.getTextView().setX(fctTmp.getTextView().getX() - fctTmp.getTextView().getMeasuredWidth() / 2);
                        fctTmp.setPositionX(fctTmp.getTextView().getX());
                        frontcardTextDao.update(fctTmp);
                    }
                }

                postcard.getFrontcard().setIdOnServer(null);
                frontcardDao.update(postcard.getFrontcard());
            }else{
                Toast.makeText(getActivity(),getString(R.string.generell_error_loading),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads an image with the header options, showing a percentage overlay. On success it
     * writes the bitmap to the file tmp.pmx and passes that file to processPictures.
     */
    private void loadImageAndCrop(String strUri) {
        ImageLoader.getInstance(getActivity()).loadImage(strUri, null, ImageLoader.options_with_header, new ImageLoadingListener() {


            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setVisibility(View.VISIBLE);
                progressLoading.bringToFront();
                progressLoading.setVisibility(View.VISIBLE);
                progressLoadingPercentage.setText("0%");
                progressLoadingProgress.setProgress(0);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressLoading.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                progressLoadingPercentage.setText("0%");
                progressLoadingProgress.setProgress(0);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
                progress.setVisibility(View.GONE);
                progressLoading.setVisibility(View.GONE);
                progressLoadingPercentage.setText("0%");
                progressLoadingProgress.setProgress(0);
                // Every download reuses the file name tmp.pmx; processPictures drops that URI from
                // the memory and disk caches before reading it.
                String path = utils.writeBitmapToFile(bmp, "tmp.pmx");
                String s = "file://" + path;
                processPictures(s);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Percent done with integer maths: for total 5000 and current 2500, total / 100 =
                // 50 and 2500 / 50 = 50%.
                int i = current / (total / 100);
                progressLoadingPercentage.setText(i + "%");
                progressLoadingProgress.setProgress(i);

            }
        });
    }

    /**
     * True when the crop is wider than tall on a portrait frontcard, or taller than wide on a
     * landscape one; equal sides give false. fcTmp must be set first.
     */
    private Boolean pcOrientationChanged(int newW, int newH) {

        if (newW > newH && fcTmp.getIsPortrait() || newW < newH && !fcTmp.getIsPortrait()) {
            return true;
        }

        return false;
    }

    /**
     * Warns that not all slots have images. OK continues to the back side anyway; cancel stays
     * here.
     */
    private void notAllFilled() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(getActivity().getString(R.string.frontcard_images_title));
        builder.setMessage(getActivity().getString(R.string.frontcard_images_message));

        builder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goForward();
            }
        });

        builder.show();
    }

    /**
     * Starts UCrop for the slot in fciImage, writing to a per-postcard folder named by the slot
     * id. It either offers two aspect ratios, preselected by the source's shape, or fixes the
     * ratio to the slot's size. The result comes back to onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    public void processPictures(String strUri) {
        if (getActivity() == null || isAdded() == false) {
            return;
        }

        // Recovers the slot from the id picImage saved in utils when the field is empty.
        if (fciImage == null) {
            fciImage = frontcardImageDao.loadByRowId(utils.getFciId());
        }

        if (strUri == null || fciImage == null) {
            Toast.makeText(getActivity(), getString(R.string.image_errorloadingimage), Toast.LENGTH_SHORT).show();
            return;
        }

        // Clears the passed-in image from both the field and the arguments, so a later
        // drawPostcard or a recreated view does not crop it again.
        imageUri = null;
        getArguments().putString("IMAGEURI", null);
        getArguments().remove("IMAGEURI");

        // The crop result is matched to this slot through fciTmp.
        fciTmp = fciImage;


        File dir = new File(requireContext().getExternalFilesDir(null) + "PokaMax/pc" + postcard.getId());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Output file named by the slot id with the .pmax extension inside the postcard's folder;
        // the crop result stores its URI on the slot.
        File outputfile = new File(dir, fciImage.getId() + ".pmax");

        UCrop.Options options = new UCrop.Options();

        options.setShowCropGrid(false);
        options.setToolbarWidgetColor(getActivity().getResources().getColor(R.color.white));
        options.setToolbarColor(getActivity().getResources().getColor(R.color.blue));
        options.setStatusBarColor(getActivity().getResources().getColor(R.color.blue_dark));
        options.setActiveWidgetColor(getActivity().getResources().getColor(R.color.blue_dark));
        options.setToolbarTitle(getString(R.string.image_customize));
        options.setCropFrameColor(getActivity().getResources().getColor(R.color.white));
        options.setShowCropFrame(true);


        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
        // Slots with a border get UCrop's trim display, using the slot's natural size and left
        // border.
        if (fciImage.hasBorder()) {
            options.setShowTrim(true, fciImage.getNaturalWidth(), fciImage.getNaturalHeight(), fciImage.getBorderLeft());
        }

        // Java evaluates && before ||. So both ratios are offered when the slot is non-square on a
        // single-slot card, or whenever the frame color is -666 whatever the slot's shape;
        // otherwise the ratio is fixed to the slot.
        if (fciImage.isSquare() == false && (postcard.getFrontcard().getFrontcardImages().size() <= 1) || postcard.getFrontcard().getFrameColor().equals((long) -666) || postcard.getFrontcard().getFrameColor() == -666) {

            boolean switchOrientation = false;
            try {
                // The downloaded file always has the same name, so cached entries for it are
                // removed to read the current download.
                if(strUri.contains("tmp.pmx")) {
                    MemoryCacheUtils.removeFromCache(strUri, ImageLoader.getInstance(getActivity()).getMemoryCache());
                    DiskCacheUtils.removeFromCache(strUri, ImageLoader.getInstance(getActivity()).getDiskCache());
                }

                // Reads the source once only to see whether it is taller than wide, then frees it.
                // Any failure leaves the landscape default.
                Bitmap bmp = ImageLoader.getInstance(getActivity()).loadImageSync(strUri, ImageLoader.options_no_cache);

                if (bmp.getHeight() > bmp.getWidth()) {
                    switchOrientation = true;
                }
                bmp.recycle();
            } catch (Exception e) {

            }


            // Index 1, the ratio built with MODE_HOCH, is preselected for tall sources; index 0,
            // built with MODE_QUER, for the rest.
            options.setAspectRatioOptions(switchOrientation ? 1 : 0,
                    new AspectRatio(getString(R.string.image_quer), fciImage.getAspectWidth(FrontcardImage.MODE_QUER).intValue(), fciImage.getAspectHeight(FrontcardImage.MODE_QUER).intValue()),
                    new AspectRatio(getString(R.string.image_hoch), fciImage.getAspectWidth(FrontcardImage.MODE_HOCH).intValue(), fciImage.getAspectHeight(FrontcardImage.MODE_HOCH).intValue())
            );

            UCrop uc = UCrop.of(Uri.parse(strUri), Uri.fromFile(outputfile)).withOptions(options);
            uc.start(getActivity(), this);
        } else {
            // Fixed ratio equal to the slot's width and height.
            UCrop uc = UCrop.of(Uri.parse(strUri), Uri.fromFile(outputfile)).withAspectRatio(fciImage.getWidth(), fciImage.getHeight()).withOptions(options);
            uc.start(getActivity(), this);
        }
    }

    @Override
    public void onColorDialogCancelled() {

    }

    /**
     * Every pick is saved through utils as the last color. Only frame picks, marked by frame, also
     * mark the postcard visible, store the frame color and repaint the card.
     */
    @Override
    public void onColorChanged(int color, String palleteName, String colorname, String hexColor) {
        utils.saveLastColor(color);

        if (frame) {
            userAction();
            postcard.getFrontcard().setFrameColor((long) color);
            frontcardDao.update(postcard.getFrontcard());
            sl.setBackgroundColor(color);
        }
    }

    /**
     * The first edit marks a hidden postcard as visible and saves it; later calls do nothing.
     */
    private void userAction() {
        if (postcard.getVisible() == false) {
            postcard.setVisible(true);
            postcardDao.update(postcard);
        }
    }

    /**
     * Closes the keyboard and keeps the soft input hidden on this screen, then logs the page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        utils.closeKeyboard(addText);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Analytics.getInstance(getActivity()).analyze_Page("ActivityCreatePostcard.FragmentFrontcard");
    }

    /**
     * The lines exist only after the first layout pass of drawPostcard.
     */
    private void hideLines() {
        vLine.setVisibility(View.GONE);
        hLine.setVisibility(View.GONE);
    }

    /**
     * Brought to front so the guide lines show above the selected text and the overlay.
     */
    private void showLines() {
        vLine.setVisibility(View.VISIBLE);
        hLine.setVisibility(View.VISIBLE);

        vLine.bringToFront();
        hLine.bringToFront();
    }

    /**
     * Greeting cards go to FragmentBackcardGreetingcardText, other cards to FragmentBackcard. Both
     * are pushed on the back stack as FRONTCARD, so Back returns here.
     */
    private void goForward() {
        if (postcard.isGreetingCard()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FragmentBackcardGreetingcardText.newInstance(postcard.getId())).addToBackStack("FRONTCARD").commitAllowingStateLoss();
        } else {
            if (isAdded() == false || getActivity() == null) {
                return;
            }
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FragmentBackcard.newInstance(postcard.getId())).addToBackStack("FRONTCARD").commitAllowingStateLoss();
        }
    }
}
