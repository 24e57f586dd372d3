/*
 * Shows a saved postcard as a review step where the user can flip between its rendered faces, pick
 * a ship date and move on to sending. The outer fragment loads the postcard by the id in its
 * arguments and builds one child fragment per face. It swaps them into R.id.container through its
 * child fragment manager: a greeting card cycles front, inside, back, while a normal postcard
 * toggles between front and back. The flip button, send frame, utils and postcard are static
 * fields, so the nested face fragments can reach them. A tap on any face calls
 * flip.performClick(), so flipping works only after the outer onCreateView has assigned flip. Each
 * face fragment reloads the postcard from the database itself and scales its image into a
 * ScalableLayout that uses the card's own dimensions as its coordinate space.
 */
package com.wellevex.pokamax;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.PickDate;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.TrapezoidImageView;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FragmentOverview extends Fragment {
    /**
     * Static so the nested face fragments can forward taps to flip; senddate is relabelled by the
     * date picker callback and send is clicked through the activity's forward button.
     */
    public static Button flip = null, senddate = null;
    public static FrameLayout send = null;
    private CardFrontFragment frontFragment;
    private CardBackFragment backFragment;
    private CardInsideFragment insideFragment;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * Assigned in onCreateView and read by CardFrontFragment to render the front image and by
     * CardInsideFragment for dp conversion, so those fragments depend on this fragment having
     * created its view first.
     */
    public static Utils utils = null;
    public static User user = null;
    private PostcardDao postcardDao;
    /**
     * Read by the flip, date and send listeners; the nested fragments each keep their own private
     * postcard field loaded from the database instead.
     */
    public static Postcard postcard;
    private Backcard backcard;
    /**
     * For a greeting card exactly one of these three is true, moving front to inside to back and
     * back to front; a normal postcard uses only mShowingBack.
     */
    private Boolean mShowingBack = false;
    private Boolean mShowingInside = false;
    private Boolean mShowingFront = true;
    /**
     * Seed date for the picker: it starts at the current time, then follows the stored ship date
     * or the last date picked.
     */
    private Calendar calendar = Calendar.getInstance();
    private Calendar now = Calendar.getInstance();

    /**
     * Stores the id under "POSTCARDID", which onCreateView reads back, so a recreated fragment can
     * still find its postcard; a null Long fails when it is unboxed for putLong.
     */
    public static FragmentOverview newInstance(Long postcardId) {
        FragmentOverview fragment = new FragmentOverview();
        Bundle args = new Bundle();
        args.putLong("POSTCARDID", postcardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overview, container, false);
        utils = new Utils(getActivity());
        user = new User(getActivity(), false);
        daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
        daoSession = daoMaster.newSession();
        postcardDao = daoSession.getPostcardDao();
        // The DAO load returns null for an id with no row, which the next check handles.
        postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));
        // Without a postcard and its back card there is nothing to show, so the bare layout is
        // returned with a toast, and no listeners, child fragments or static views are set up for
        // this instance.
        if(postcard == null || postcard.getBackcard() == null){
            Toast.makeText(getActivity(), R.string.generell_error_loading, Toast.LENGTH_SHORT).show();
            return view;
        }
        backcard = postcard.getBackcard();
        // Each face gets only the id and loads its own copy of the postcard.
        frontFragment = CardFrontFragment.newInstance(getArguments().getLong("POSTCARDID"));
        backFragment = CardBackFragment.newInstance(getArguments().getLong("POSTCARDID"));
        insideFragment = CardInsideFragment.newInstance(getArguments().getLong("POSTCARDID"));
        flip = (Button) view.findViewById(R.id.turn);
        senddate = (Button) view.findViewById(R.id.senddate);
        send = (FrameLayout) view.findViewById(R.id.send);
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCard();
            }
        });
        // Greeting cards flip to the inside first, so the first label differs from a normal
        // card's.
        if(postcard.isGreetingCard()){
            flip.setText(getString(R.string.backcard_addtext));
        }
        // Writes into the hosting activity's static views; after this, the forward button does
        // exactly what a tap on the send frame does.
        ActivityCreatePostcard.title.setText(R.string.overview_subtitle);
        ActivityCreatePostcard.forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.performClick();
            }
        });
        // The front is added without a back stack entry, so it is the base that the normal card's
        // popBackStack returns to.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, frontFragment).commit();
        MaterialRippleLayout.on(send)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        senddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored ship date, calendar keeps its current value: the current time at
                // first, or the last picked date.
                if (postcard.getShipAt() != null)
                    calendar.setTime(postcard.getShipAt());
                // The picker opens on calendar's date and calls back with the chosen year, month
                // and day.
                PickDate datepicker = new PickDate(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are replaced, so the stored date keeps the
                        // current time of day; monthOfYear is zero-based like Calendar's own
                        // field, so it passes straight through.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        postcard.setShipAt(newDate.getTime());
                        // Saved at once, so the send step and any later reload read the new date.
                        postcardDao.update(postcard);
                        calendar.setTime(newDate.getTime());
                        // The pattern comes from a string resource, so the shown format can change
                        // per locale.
                        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.SIMPLEDATEFORMAT));
                        senddate.setText(sdf.format(newDate.getTime()));
                    }
                }, calendar, false);
                datepicker.show(getChildFragmentManager(), "Date Picker");
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks that arrive after the fragment is detached or while the activity
                // is finishing, for example a second tap through forward; startActivity needs an
                // attached fragment.
                if(getActivity() != null && isAdded() && !getActivity().isFinishing()){
                    Intent send = new Intent(getActivity(), ActivitySendPostcard.class);
                    send.putExtra("POSTCARDID", postcard.getId());
                    startActivity(send);
                    // Ends the create activity so that going back from the send screen does not
                    // return here.
                    getActivity().finish();
                }
            }
        });
        // Shows the stored ship date when the page opens; otherwise the button keeps its layout
        // text.
        if (postcard.getShipAt() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.SIMPLEDATEFORMAT));
            senddate.setText(sdf.format(postcard.getShipAt()));
        }
        return view;
    }

    /**
     * Flips the card, from front to back and so on, depending on if we buy greeting card or normal postcard!
     */
    private void flipCard() {
        // Greeting branch: every tap replaces the face and pushes a back stack entry, so the stack
        // grows by one each tap. Trace: front, tap, inside with label backcard_subtitle_old; tap,
        // back with frontcard_subtitle_old; tap, front with backcard_addtext.
        if (postcard.isGreetingCard()) {
            if (mShowingFront) {
                mShowingFront = false;
                mShowingInside = true;
                getChildFragmentManager().beginTransaction()
                                         .replace(R.id.container, insideFragment)
                                         .addToBackStack(null).commit();
                flip.setText(R.string.backcard_subtitle_old);
            } else if (mShowingInside) {
                mShowingInside = false;
                mShowingBack = true;
                getChildFragmentManager().beginTransaction()
                                         .replace(R.id.container, backFragment)
                                         .addToBackStack(null).commit();
                flip.setText(R.string.frontcard_subtitle_old);
            } else if (mShowingBack) {
                mShowingBack = false;
                mShowingFront = true;
                getChildFragmentManager().beginTransaction()
                                         .replace(R.id.container, frontFragment)
                                         .addToBackStack(null).commit();
                flip.setText(R.string.backcard_addtext);
            }
        } else {
            // Normal branch: the back is shown by a pushed transaction and left by popping it,
            // which restores the base front, so the stack depth stays 0 or 1.
            if (mShowingBack) {
                getChildFragmentManager().popBackStack();
                mShowingBack = false;
                flip.setText(R.string.backcard_subtitle_old);
            } else {
                mShowingBack = true;
                // Flip to the back.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, backFragment)
                        .addToBackStack(null).commit();
                flip.setText(R.string.frontcard_subtitle_old);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The forward button is wired to send in onCreateView, so it is made visible each time
        // this page resumes.
        ActivityCreatePostcard.forward.setVisibility(View.VISIBLE);
        // Hides the soft keyboard, passing flip as the view to work from.
        utils.closeKeyboard(flip);
        // Records a page view under this fixed screen name.
        Analytics.getInstance(getActivity()).analyze_Page("ActivityCreatePostcard.FragmentOverview");
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCreatePostcard.forward.setVisibility(View.VISIBLE);
    }

    /**
     * Front face: renders the front image through the shared static utils into a FIT_XY ImageView
     * inside a ScalableLayout. It picks a shadow by card type and orientation, and after layout it
     * sizes the greeting shadows to the rendered card.
     */
    public static class CardFrontFragment extends Fragment {
        private Postcard postcard;
        private DaoMaster daoMaster;
        private DaoSession daoSession;
        private PostcardDao postcardDao;
        private ImageView shadowBottom;

        public static CardFrontFragment newInstance(Long postcardId) {
            CardFrontFragment fragment = new CardFrontFragment();
            Bundle args = new Bundle();
            args.putLong("POSTCARDID", postcardId);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_overview_card, container, false);
            daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
            daoSession = daoMaster.newSession();
            postcardDao = daoSession.getPostcardDao();
            postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));
            RelativeLayout frontcard = (RelativeLayout) view.findViewById(R.id.container);
            ImageView greetingShadowPortrait = (ImageView) view.findViewById(R.id.greetingshadow_portrait);
            ImageView greetingshadowNormal = (ImageView) view.findViewById(R.id.greetingshadow_normal);
            shadowBottom = (ImageView) view.findViewById(R.id.shadowBottom);

            // The layout's reference size is the card's width and height, so the child placed at
            // 0,0 with that same size fills it on any screen.
            final ScalableLayout sl = new ScalableLayout(getActivity(), postcard.getWidth(), postcard.getHeight());
            ImageView imagecard = new ImageView(getActivity());
            imagecard.setScaleType(ImageView.ScaleType.FIT_XY);
            sl.addView(imagecard, 0, 0, postcard.getWidth(), postcard.getHeight());
            frontcard.addView(sl);

            if(postcard != null){
                try{
                    // utils exists only after the outer fragment created its view; any exception
                    // from the async render is caught and ignored, leaving the face without its
                    // image.
                    if(utils != null){
                        utils.createFrontcardImageAsync(postcard, imagecard, true);
                    }
                }catch(Exception ex){}

                if (postcard.isGreetingCard()) {
                    shadowBottom.setVisibility(View.INVISIBLE);
                    // Taller than wide, for example 1000 by 1500, selects the portrait shadow;
                    // square and wide cards use the normal shadow.
                    if (postcard.getHeight() > postcard.getWidth()) {
                        greetingShadowPortrait.setVisibility(View.VISIBLE);
                        greetingshadowNormal.setVisibility(View.GONE);
                    } else {
                        greetingShadowPortrait.setVisibility(View.GONE);
                        greetingshadowNormal.setVisibility(View.VISIBLE);
                    }
                } else {
                    shadowBottom.setVisibility(View.VISIBLE);
                    greetingShadowPortrait.setVisibility(View.GONE);
                    greetingshadowNormal.setVisibility(View.GONE);
                }

                // Waits until layout has given sl a real size, then gives the portrait shadow its
                // width and the normal shadow its height. The listener removes itself after the
                // first pass so later layouts do not resize the shadows; the catch falls back to
                // the older removal method name on platforms that lack the newer one.
                sl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver viewTreeObserver = sl.getViewTreeObserver();
                        greetingShadowPortrait.getLayoutParams().width = sl.getWidth();
                        greetingshadowNormal.getLayoutParams().height = sl.getHeight();
                        try {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        } catch (java.lang.NoSuchMethodError error) {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                });

                // A tap anywhere on the face acts like the flip button, and does nothing if flip
                // was never set.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flip != null) {
                            flip.performClick();
                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * Back face: shows the back card's final image with ImageLoader.options_no_cache in a
     * ScalableLayout, swapping the layout's sides for portrait cards. Only greeting cards show the
     * normal greeting shadow, sized to the card after layout.
     */
    public static class CardBackFragment extends Fragment {
        private Postcard postcard;
        private DaoMaster daoMaster;
        private DaoSession daoSession;
        private PostcardDao postcardDao;
        private ImageView shadowBottom;
        private ScalableLayout sl;

        public static CardBackFragment newInstance(Long postcardId) {
            CardBackFragment fragment = new CardBackFragment();
            Bundle args = new Bundle();
            args.putLong("POSTCARDID", postcardId);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_overview_card, container, false);
            daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
            daoSession = daoMaster.newSession();
            postcardDao = daoSession.getPostcardDao();
            postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));
            RelativeLayout backcard = (RelativeLayout) view.findViewById(R.id.container);
            final ImageView greetingshadowNormal = (ImageView) view.findViewById(R.id.greetingshadow_normal);
            shadowBottom = (ImageView) view.findViewById(R.id.shadowBottom);


            // This layout is replaced for portrait cards, where a new one gets height and width
            // swapped; for example, a 1000 by 1500 portrait card gets a 1500 by 1000 reference
            // space.
            sl = new ScalableLayout(getActivity(), postcard.getWidth(), postcard.getHeight());
            final ImageView imagecard = new ImageView(getActivity());
            imagecard.setScaleType(ImageView.ScaleType.FIT_XY);

            // Loading can start before imagecard joins a layout, because it targets the ImageView
            // itself.
            ImageLoader.getInstance(getActivity()).displayImage(postcard.getBackcard().getFinalImagePath(), imagecard, ImageLoader.options_no_cache);

            if (postcard.isPortrait()) {
                sl = new ScalableLayout(getActivity(), postcard.getHeight(), postcard.getWidth());
                sl.addView(imagecard, 0, 0, postcard.getHeight(), postcard.getWidth());
            } else {
                sl.addView(imagecard, 0, 0, postcard.getWidth(), postcard.getHeight());
            }

            if (postcard.isGreetingCard()) {
                shadowBottom.setVisibility(View.INVISIBLE);
                greetingshadowNormal.setVisibility(View.VISIBLE);
            } else {
                shadowBottom.setVisibility(View.VISIBLE);
                greetingshadowNormal.setVisibility(View.GONE);
            }

            // Registered after sl may have been reassigned, so it observes the layout that is
            // actually added below.
            sl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver viewTreeObserver = sl.getViewTreeObserver();
                    greetingshadowNormal.getLayoutParams().height = sl.getHeight();
                    try {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    } catch (java.lang.NoSuchMethodError error) {
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }
                }
            });

            backcard.addView(sl);

            // A tap anywhere on the face acts like the flip button, and does nothing if flip was
            // never set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flip != null) {
                        flip.performClick();
                    }
                }
            });
            return view;
        }

    }

    /**
     * Inside of a greeting card: shows an inside image derived from the back image path in a
     * ScalableLayout that swaps sides for portrait cards. After layout it stretches a trapezoid
     * border and a line to the card's width and loads the border image.
     */
    public static class CardInsideFragment extends Fragment {
        private Postcard postcard;
        private DaoMaster daoMaster;
        private DaoSession daoSession;
        private PostcardDao postcardDao;
        private ScalableLayout sl;
        private RelativeLayout cont;
        private TrapezoidImageView greetingInside;
        private View greetingLine;

        public static CardInsideFragment newInstance(Long postcardId) {
            CardInsideFragment fragment = new CardInsideFragment();
            Bundle args = new Bundle();
            args.putLong("POSTCARDID", postcardId);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_overview_card_inside, container, false);
            daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
            daoSession = daoMaster.newSession();
            postcardDao = daoSession.getPostcardDao();
            postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));

            cont = (RelativeLayout) view.findViewById(R.id.container);
            sl = new ScalableLayout(getActivity(), postcard.getWidth(), postcard.getHeight());
            greetingInside = (TrapezoidImageView) view.findViewById(R.id.greeting_inside);
            greetingLine = view.findViewById(R.id.greeting_line);

            final ImageView imagecard = new ImageView(getActivity());
            imagecard.setScaleType(ImageView.ScaleType.FIT_XY);

            if (postcard.getBackcard() != null && postcard.getBackcard().getFinalImagePath() != null) {
                // The inside image path comes from the back image path by replacing every
                // "bc.pmax" with "bcgtt.pmax", so "x_bc.pmax" becomes "x_bcgtt.pmax"; a path
                // without that text is left unchanged and shows the back image.
                ImageLoader.getInstance(getActivity()).displayImage(postcard.getBackcard().getFinalImagePath().replace("bc.pmax", "bcgtt.pmax"), imagecard, ImageLoader.options_no_cache);
            }

            // Like the back face, a portrait card replaces sl with one whose sides are swapped,
            // before the layout listener is attached.
            if (postcard.isPortrait()) {
                sl = new ScalableLayout(getActivity(), postcard.getHeight(), postcard.getWidth());
                sl.addView(imagecard, 0, 0, postcard.getHeight(), postcard.getWidth());
            } else {
                sl.addView(imagecard, 0, 0, postcard.getWidth(), postcard.getHeight());
            }

            sl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver viewTreeObserver = sl.getViewTreeObserver();
                    // The border is wider than the card by utils.dpToPx(15) on each side; if that
                    // returns 45, a card 600 px wide gives a border 690 px wide.
                    greetingInside.getLayoutParams().width = sl.getWidth() + utils.dpToPx(15) * 2;
                    greetingLine.getLayoutParams().width = sl.getWidth();

                    String greetingborder = null;
                    // The paper's side-2 image is the border when a paper is set; otherwise a
                    // bundled drawable URI is used.
                    if (postcard.getBackcard().getPaper() != null) {
                        greetingborder = postcard.getBackcard().getPaper().getImage_url_side_2();
                    } else {
                        greetingborder = "drawable://2131165424";
                    }
                    // Loaded inside the layout callback so the border's width is already set when
                    // the image arrives.
                    loadFirstInsideCard(greetingborder, greetingInside);

                    try {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    } catch (java.lang.NoSuchMethodError error) {
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }
                }
            });

            cont.addView(sl);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flip != null) {
                        flip.performClick();
                    }
                }
            });
            return view;
        }

        /**
         * A null URL falls back to the same bundled drawable; the load uses
         * ImageLoader.options_with_header.
         */
        private void loadFirstInsideCard(String greetingborder, TrapezoidImageView imageview) {
            if (greetingborder == null) {
                greetingborder = "drawable://2131165424";
            }
            ImageLoader.getInstance(getActivity()).displayImage(greetingborder, imageview, ImageLoader.options_with_header);
        }
    }
}
