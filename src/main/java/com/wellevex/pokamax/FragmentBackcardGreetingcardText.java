/*
 * Lets the user write the greeting text for the back of a greeting-card postcard and pick a paper,
 * then captures the card before moving on to the contact step. onCreateView loads the postcard by
 * the id given to newInstance, fills in missing text settings on its backcard and saves them. It
 * then calls drawBackcard to build a landscape ScalableLayout and drawPapers to fill the paper
 * strip. After the first layout pass, showPapers sets the card and inside-sheet images and
 * iniTextViews places the text view, whose tap opens ActivityTextEditor; onActivityResult stores
 * the edit and rebuilds that view. The activity's forward button runs goForward, which snapshots
 * the container and replaces this fragment with the contact fragment.
 */
package com.wellevex.pokamax;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.adapters.PaperAdapter;
import com.wellevex.pokamax.database.AddressDao;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Font;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.database.GruppeDao;
import com.wellevex.pokamax.database.Paper;
import com.wellevex.pokamax.database.PaperDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.SpacesItemDecoration;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.AutoResizeTextView;
import com.wellevex.pokamax.views.TrapezoidImageView;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.util.List;

public class FragmentBackcardGreetingcardText extends Fragment {

    //CALLS
    private final static int RESULT_TEXT = 2;
    /**
     * Created in onCreateView; used for dp/px conversions and for writing the captured bitmap in
     * onPostExecute.
     */
    private Utils utils;
    //ENTITES
    private Postcard postcard;
    /**
     * Loaded from the postcard; it is shared with PaperAdapter, saved through backcardDao, and
     * also holds the live text view set in iniTextViews.
     */
    private Backcard backcard;

    //ACTIVITY
    private ActivityCreatePostcard activity;

    //INT
    private int pcardwidth, pcardheight;

    //UI VIEW RESSOURCES
    private RelativeLayout container;
    /**
     * Built in drawBackcard with the card's landscape width and height as its coordinate space;
     * the text view and background are placed on it.
     */
    private ScalableLayout sl;
    private RecyclerView mRecyclerView;
    private PaperAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The same progress bar is shown and hidden by the image loads here, by the capture task and
     * by PaperAdapter.
     */
    private ProgressBar progress;
    private TrapezoidImageView greetingInside;
    private View greetingLine;
    private TextView addText;

    //DAO
    private PostcardDao postcardDao;
    private GruppeDao groupDao;
    private BackcardDao backcardDao;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private AddressDao addressDao;
    private FontDao fontDao;
    private PaperDao paperDao;


    /**
     * The id is put under "POSTCARDID", which onCreateView reads back; putLong takes a primitive,
     * so the argument must not be null.
     */
    public static FragmentBackcardGreetingcardText newInstance(Long postcardId) {
        FragmentBackcardGreetingcardText myFragment = new FragmentBackcardGreetingcardText();
        Bundle args = new Bundle();
        args.putLong("POSTCARDID", postcardId);
        myFragment.setArguments(args);
        return myFragment;
    }


    //LIFECYCLE
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to ActivityCreatePostcard, so this fragment can only be
        // attached to that activity.
        if (context instanceof Activity) {
            this.activity = (ActivityCreatePostcard) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields survive configuration changes, but onCreateView still runs again and rebuilds
        // every view and DAO.
        setRetainInstance(true);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_backcard_greetingcard_text, group, false);
        utils = new Utils(activity);
        daoMaster = new DaoMaster(Database.getInstance(activity).getDb());
        daoSession = daoMaster.newSession();
        postcardDao = daoSession.getPostcardDao();
        fontDao = daoSession.getFontDao();
        backcardDao = daoSession.getBackcardDao();
        addressDao = daoSession.getAddressDao();
        groupDao = daoSession.getGruppeDao();
        paperDao = daoSession.getPaperDao();

        // If no postcard matches the id, a toast is shown and the bare layout is returned, so no
        // views, listeners or forward action are set up.
        postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));
        if (postcard == null) {
            Toast.makeText(getActivity(), R.string.generell_error_loading, Toast.LENGTH_SHORT).show();
            return v;
        }

        //INIT OBJECTS
        backcard = postcard.getBackcard();


        // A missing font falls back to a fixed font row, and both the object and its id are set so
        // the saved row and the in-memory entity agree.
        if (backcard.getFont() == null) {
            backcard.setFont(fontDao.loadByRowId(19L));
            backcard.setFontId(19L);
        }
        // An empty string instead of null lets goForward call length() on the text without a null
        // check.
        if (backcard.getText() == null) {
            backcard.setText("");
        }

        if (backcard.getTextColor() == null) {
            backcard.setTextColor(getResources().getColor(R.color.backcard_std_font));
        }

        if (backcard.getTextSize() == null) {
            backcard.setTextSize(utils.pxToDp(16.0F));
        }

        //ENSURE ALL CHANGES SAVED
        backcardDao.update(backcard);

        //INIT ACTIONBAR
        ActivityCreatePostcard.title.setText(R.string.backcard_subtitle);
        // The forward button is a static view on the activity, so each fragment that creates its
        // view rebinds it to its own step.
        ActivityCreatePostcard.forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForward();
            }
        });


        //INIT VIEWS
        container = (RelativeLayout) v.findViewById(R.id.container);
        addText = (TextView)v.findViewById(R.id.backcard_arrow_text);
        group.setDrawingCacheEnabled(true);

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's text view only exists after the first layout pass runs iniTextViews;
                // a tap before that does nothing.
                if (backcard.getCardText() == null) {return;}
                backcard.getCardText().performClick();
            }
        });
        progress = (ProgressBar) v.findViewById(R.id.progress);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.backcard_rv);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        greetingInside = (TrapezoidImageView) v.findViewById(R.id.greeting_inside);
        greetingLine = v.findViewById(R.id.greeting_line);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter is created here, before drawBackcard, because drawBackcard hands it the
        // ScalableLayout and the inside image view.
        mAdapter = new PaperAdapter(activity, Postcard.PRODUCT_POSTCARD_NORMAL_GREETING);
        mAdapter.setBackcard(backcard);
        mAdapter.setProgress(progress);

        // drawBackcard must run before drawPapers so the adapter already has its layout and inside
        // view when papers are added.
        drawBackcard();
        drawPapers();

        return v;
    }

    private void drawBackcard(){
        //ENSURE LANDSCAPE RATIO
        pcardwidth = postcard.getWidth();
        pcardheight = postcard.getHeight();
        // Swaps the sides so the layout is always landscape; for example 1000 wide by 1500 high
        // becomes 1500 by 1000.
        if (pcardwidth < pcardheight) {
            pcardwidth = pcardheight;
            pcardheight = postcard.getWidth();
        }

        //DRAW LAYOUTS
        sl = new ScalableLayout(activity, pcardwidth, pcardheight);
        mAdapter.setScalableLayout(sl);
        mAdapter.setInside(greetingInside);
        // Sizes depend on the measured ScalableLayout, so this work waits for a layout pass; the
        // listener removes itself and so runs only once.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                //CAN BE CALLED IN ARBITRARY TIME
                if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }


                ViewTreeObserver obs = container.getViewTreeObserver();
                container.getLayoutParams().height = sl.getHeight();
                container.getLayoutParams().width = sl.getWidth();
                // The inside sheet is 15 dp wider than the card on each side, so it shows past
                // both edges.
                greetingInside.getLayoutParams().width = sl.getWidth() + (utils.dpToPx(15) *2);
                greetingLine.getLayoutParams().width = sl.getWidth();
                // showPapers runs before iniTextViews, and the card text view is only created at
                // this point.
                showPapers();
                iniTextViews();

                try {
                    // The newer removal method is tried first; on platforms without it the older,
                    // deprecated name is used instead.
                    obs.removeOnGlobalLayoutListener(this);
                } catch (NoSuchMethodError e) {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Adding the layout triggers the layout pass that fires the listener registered above.
        container.addView(sl, params);

    }

    private void showPapers(){
        String side3 = null;

        // With no paper chosen, the placeholder is loaded synchronously as the background and the
        // inside sheet gets the empty-paper image.
        if (backcard.getPaper() == null) {

            sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(activity).loadImageSync("drawable://" + R.drawable.placeholder_backcard, ImageLoader.options_avatar)));
            loadFirstInsideCard(null);

        } else {
            // Side 3 of the paper is the card background and side 2, passed to
            // loadFirstInsideCard, is the inside sheet.
            side3 = backcard.getPaper().getImage_url_side_3();
            ImageLoader.getInstance(activity).loadImage(side3, ImageLoader.options_with_header, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    //CAN BE CALLED IN ARBITRARY TIME
                    if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                    if (progress != null) {
                        progress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    //CAN BE CALLED IN ARBITRARY TIME
                    if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }

                    // A failed load falls back to the same placeholder used when no paper is set,
                    // so the card never keeps a stale background.
                    sl.setBackgroundDrawable(new BitmapDrawable(getResources(),ImageLoader.getInstance(activity).loadImageSync("drawable://" + R.drawable.placeholder_backcard, ImageLoader.options_avatar)));
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    //CAN BE CALLED IN ARBITRARY TIME
                    if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                    sl.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    //CAN BE CALLED IN ARBITRARY TIME
                    if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                    sl.setBackgroundDrawable(new BitmapDrawable(getResources(),ImageLoader.getInstance(activity).loadImageSync("drawable://" + R.drawable.placeholder_backcard, ImageLoader.options_avatar)));
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                }
            });
            // Starts right after the side-3 request without waiting for it, so both images load in
            // parallel.
            loadFirstInsideCard(backcard.getPaper().getImage_url_side_2());
        }
    }

    private void iniTextViews() {

        // Each call creates a fresh view and stores it on the backcard, where the addText arrow
        // and PaperAdapter can reach it.
        AutoResizeTextView text = new AutoResizeTextView(activity);
        backcard.setCardText(text);

        //ADD AND INIT
        sl.addView(backcard.getCardText(), 160, 120, 1500, 1040);

        //BASE TEXT SIZE 60, SCALED BY FONT CORRECTION
        Font myFont = backcard.getFont();
        double fontFactor;
        // A null, zero or negative correction factor leaves the base size; a factor of 1.2 gives
        // 60 × 1.2 = 72.
        if (myFont != null && myFont.getSize_correction_factor() != null && myFont.getSize_correction_factor() > 0) {
            fontFactor = (60.0 * (double)myFont.getSize_correction_factor());
        } else {
            fontFactor = 60.0;
        }

        sl.setScale_TextSize(backcard.getCardText(), (float)fontFactor);
        backcard.getCardText().setHintTextColor(getResources().getColor(R.color.font));

        //FONT
        if (backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null) {
            // A typeface is only applied when the font loads one; otherwise the view keeps its
            // default.
            backcard.getCardText().setTypeface(backcard.getFont().getTypeFace(activity));
        }

        //COLOR
        backcard.getCardText().setTextColor(backcard.getTextColor());
        //ALIGNMENT
        backcard.getCardText().setGravity(Gravity.TOP |Gravity.LEFT);
        //TEXT
        backcard.getCardText().setText(backcard.getText());
        // A tap marks the postcard visible and opens the editor with the current color, font and
        // text; the result returns to onActivityResult under RESULT_TEXT.
        backcard.getCardText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction();
                Intent i = new Intent(activity, ActivityTextEditor.class);
                i.putExtra("TEXTCOLOR", backcard.getTextColor());
                i.putExtra("TEXTFONT", backcard.getFont());
                i.putExtra("TEXT", backcard.getText());
                i.putExtra("ISFRONTCARD", false);
                startActivityForResult(i, RESULT_TEXT);
            }
        });
    }

    /**
     * A null url means no paper is chosen, so a bundled empty-paper drawable is shown instead.
     */
    private void loadFirstInsideCard(String url) {
        String innersheet = url;
        if (innersheet == null) {
            innersheet = "drawable://" + R.drawable.paper_empty;
        }

        // displayImage sets the bitmap on greetingInside itself; the listener only toggles the
        // progress bar.
        ImageLoader.getInstance(activity).displayImage(innersheet, greetingInside, ImageLoader.options_with_header, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                //CAN BE CALLED IN ARBITRARY TIME
                if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                //CAN BE CALLED IN ARBITRARY TIME
                if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                //CAN BE CALLED IN ARBITRARY TIME
                if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                //CAN BE CALLED IN ARBITRARY TIME
                if(!FragmentBackcardGreetingcardText.this.isAdded()) { return; }
                progress.setVisibility(View.GONE);
            }
        });

    }

    private void drawPapers(){
        // Only papers for the normal greeting-card product are listed, sorted by their Index
        // column.
        List<Paper> paperList = paperDao.queryBuilder().where(PaperDao.Properties.PaperId.eq(Postcard.PRODUCT_POSTCARD_NORMAL_GREETING)).orderAsc(PaperDao.Properties.Index).build().list();
        boolean includeEdge = false;
        // Spacing is 10 dp between items, with none at the outer edges.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(paperList.size(), utils.dpToPx(10), includeEdge));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addPapers(paperList);

    }

    //FLOW
    private void goForward() {

        // Only an empty text or one made of a single space counts as missing; two spaces still
        // pass and go straight to the capture.
        if(backcard.getText().length() > 0 && !backcard.getText().equals(" ")){
            new crateBackcardImageAsyncTask().execute();
        } else {
            noText();
        }
    }



    /**
     * Warns about missing text; Cancel keeps the user here, while OK captures and continues
     * anyway.
     */
    private void noText() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(activity.getString(R.string.backcard_notext_title));
        builder.setMessage(activity.getString(R.string.backcard_notext_message));
        builder.setNegativeButton(R.string.generell_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.generell_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        new crateBackcardImageAsyncTask().execute();
                    }
                });
        builder.show();
    }



    /**
     * Captures the finished card as a bitmap, saves it and the backcard, then moves to the contact
     * step.
     */
    private class crateBackcardImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

        private final Bitmap capture;

        public crateBackcardImageAsyncTask() {
            // The constructor runs on the calling UI thread, so the view snapshot is taken there,
            // where view access is allowed.
            progress.setVisibility(View.VISIBLE);
            container.buildDrawingCache();
            capture = container.getDrawingCache();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The bitmap was already captured in the constructor, so the background step just
            // hands it on unchanged.
            return capture;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // The snapshot is written under a fixed file name, so each run replaces the previous
            // one.
            utils.writeBitmapToFile(result, "bcgtt.pmax");
            backcardDao.update(backcard);
            progress.setVisibility(View.GONE);
            try {
                // The back stack entry lets Back return here, and commitAllowingStateLoss lets the
                // change go through even after state is saved; any exception is dropped.
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, FragmentBackcardGreetingcardContact.newInstance(postcard.getId()))
                        .addToBackStack("BACKCARDTEXT")
                        .commitAllowingStateLoss();
            } catch (Exception ex) {
                //IGNORE FAILED TRANSACTION
            }
        }
    }

    //CALLBACK
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from the text editor that end with RESULT_OK change anything; other results
        // leave the card as it was.
        if (requestCode == RESULT_TEXT) {
            if (resultCode == Activity.RESULT_OK) {

                Font font = (Font) intent.getSerializableExtra("TEXTFONT");

                backcard.setText(intent.getStringExtra("TEXT"));
                // A missing color extra becomes 0.
                backcard.setTextColor(intent.getIntExtra("TEXTCOLOR", 0));
                backcard.setFont(font);
                backcard.setFontId(font.getId());
                backcardDao.update(backcard);

                //update view
                container.removeView(backcard.getCardText());
                sl.removeView(backcard.getCardText());

                AutoResizeTextView text = new AutoResizeTextView(activity);
                backcard.setCardText(text);

                //ADD AND INIT
                sl.addView(backcard.getCardText(), 160, 120, 1500, 1040);

                double fontFactor;
                if (font != null && font.getSize_correction_factor() != null && font.getSize_correction_factor() > 0) {
                    fontFactor = (60.0 * (double)font.getSize_correction_factor());
                } else {
                    fontFactor = 60.0;
                }

                sl.setScale_TextSize(backcard.getCardText(), (float)fontFactor);
                backcard.getCardText().setHintTextColor(getResources().getColor(R.color.font));

                //FONT
                if (backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null) {
                    backcard.getCardText().setTypeface(backcard.getFont().getTypeFace(activity));
                }

                //COLOR
                backcard.getCardText().setTextColor(backcard.getTextColor());
                //ALIGNMENT
                backcard.getCardText().setGravity(Gravity.TOP |Gravity.LEFT);
                //TEXT
                backcard.getCardText().setText(backcard.getText());
                backcard.getCardText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userAction();
                        Intent i = new Intent(activity, ActivityTextEditor.class);
                        i.putExtra("TEXTCOLOR", backcard.getTextColor());
                        i.putExtra("TEXTFONT", backcard.getFont());
                        i.putExtra("TEXT", backcard.getText());
                        i.putExtra("ISFRONTCARD", false);
                        startActivityForResult(i, RESULT_TEXT);
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard stays hidden while this step is shown.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Analytics.getInstance(activity).analyze_Page("ActivityCreatePostcard.FragmentBackcardGreetingcardText");
    }

    private void userAction() {
        // The postcard is marked visible on the first edit tap and written only when the flag
        // actually changes.
        if (postcard.getVisible() == false) {
            postcard.setVisible(true);
            postcardDao.update(postcard);
        }
    }
}
