/*
 * Shows the back of a greeting card in the postcard-creation activity and lets the user choose
 * recipient addresses and groups for it. onCreateView loads the Postcard whose id newInstance
 * stored, saves default font, text colour and size on its Backcard, and has drawBackcard build a
 * ScalableLayout in the card's landscape proportions with the paper image as its background. After
 * the container's first layout pass, iniTextViews places the contact text view and loadContacts
 * reads the stored address and group ids into two string lists, then writes a summary of at most
 * three entries. Tapping the card or the contact text opens ActivityPickContactOrGroup; its result
 * replaces the stored join rows and refreshes the summary. The activity's forward button saves a
 * bitmap of the container to a file and moves on to FragmentOverview.
 */
package com.wellevex.pokamax;

import android.app.Activity;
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
import android.widget.ImageView;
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
import com.wellevex.pokamax.database.Address;
import com.wellevex.pokamax.database.AddressDao;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardAddress;
import com.wellevex.pokamax.database.BackcardAddressDao;
import com.wellevex.pokamax.database.BackcardDao;
import com.wellevex.pokamax.database.BackcardGroup;
import com.wellevex.pokamax.database.BackcardGroupDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.database.Gruppe;
import com.wellevex.pokamax.database.GruppeDao;
import com.wellevex.pokamax.database.PaperDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.AutoResizeTextView;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentBackcardGreetingcardContact extends Fragment {

    /**
     * Card surface whose children are placed in card units (pcardwidth by pcardheight); created in
     * drawBackcard and filled by iniTextViews and loadContacts.
     */
    private ScalableLayout sl;
    private FontDao fontDao;
    private GruppeDao groupDao;
    private AddressDao addressDao;
    private BackcardGroupDao backcardGroupDao;
    private BackcardAddressDao backcardAddressDao;
    private PostcardDao postcardDao;
    private BackcardDao backcardDao;
    private Postcard postcard;
    private Backcard backcard;
    private RelativeLayout container;
    private ImageView greetingShadowNormal;
    private PaperAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Selected Address ids as decimal strings, filled from the join table or the picker result,
     * sent to the picker and turned back into longs with Long.parseLong when saved.
     */
    private ArrayList<String> checkedListAddresses = new ArrayList<String>();
    /**
     * Selected Gruppe ids as decimal strings, kept the same way as the address ids.
     */
    private ArrayList<String> checkedListGroups = new ArrayList<String>();
    private Utils utils;
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private ProgressBar progress;
    /**
     * Stores the id under "POSTCARDID", which onCreateView reads back; putLong takes a primitive,
     * so a null postcardId throws NullPointerException on unboxing.
     */
    public static FragmentBackcardGreetingcardContact newInstance(Long postcardId) {

        FragmentBackcardGreetingcardContact fragment = new FragmentBackcardGreetingcardContact();
        Bundle args = new Bundle();
        args.putLong("POSTCARDID", postcardId);
        fragment.setArguments(args);

        return fragment;
    }

    // Declare the Views
    private TextView addRecipient;
    private RecyclerView mRecyclerView;
    private PaperDao paperDao;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_backcard_greetingcard_contact, container, false);

        utils = new Utils(getActivity());

        daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
        daoSession = daoMaster.newSession();
        postcardDao = daoSession.getPostcardDao();
        fontDao = daoSession.getFontDao();
        backcardDao = daoSession.getBackcardDao();
        addressDao = daoSession.getAddressDao();
        groupDao = daoSession.getGruppeDao();
        backcardAddressDao = daoSession.getBackcardAddressDao();
        backcardGroupDao = daoSession.getBackcardGroupDao();
        paperDao = daoSession.getPaperDao();

        // Without a postcard the bare inflated layout is returned, so no listeners, defaults or
        // card drawing are set up.
        if (postcardDao == null) return view;
        postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));
        if (postcard == null) return view;

        backcard = postcard.getBackcard();
        // Falls back to font row 19, setting both the related Font and its id so the stored
        // foreign key matches the object.
        if (backcard.getFont() == null) {
            backcard.setFont(fontDao.loadByRowId(19L));
            backcard.setFontId(19L);
        }

        if (backcard.getTextColor() == null) {
            backcard.setTextColor(getResources().getColor(R.color.backcard_std_font));
        }

        if (backcard.getTextSize() == null) {
            // Default size is 16 run through utils.pxToDp.
            backcard.setTextSize(utils.pxToDp(16.0F));
        }
        
        // Saves the filled-in defaults before drawing so the text view set up later reads the same
        // font, colour and size from the database.
        backcardDao.update(backcard);
        // title and forward are static views of the host activity; each time this view is created,
        // forward is pointed at goForward.
        ActivityCreatePostcard.title.setText(R.string.backcard_multipleaddress);
        ActivityCreatePostcard.forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForward();
            }
        });

        this.container = (RelativeLayout) view.findViewById(R.id.container);
        this.addRecipient = (TextView) view.findViewById(R.id.backcard_arrow_recipient);

        // Needed so crateBackcardImageAsyncTask can take the container's rendered bitmap from its
        // drawing cache.
        container.setDrawingCacheEnabled(true);

        this.addRecipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact view exists only once iniTextViews has run from the layout callback,
                // so an earlier tap does nothing.
                if (backcard.getCardContact() == null) return;
                backcard.getCardContact().performClick();
            }
        });

        progress = (ProgressBar) view.findViewById(R.id.progress);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.backcard_rv);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        greetingShadowNormal = (ImageView) view.findViewById(R.id.greetingshadow_normal);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter gets the backcard and progress bar here, and drawBackcard hands it the
        // ScalableLayout.
        mAdapter = new PaperAdapter(getActivity(), Postcard.PRODUCT_POSTCARD_NORMAL_GREETING);
        mAdapter.setBackcard(backcard);
        mAdapter.setProgress(progress);
        drawBackcard();
        drawPapers();
        return view;
    }

    private void drawBackcard() {

        pcardwidth = postcard.getWidth();
        pcardheight = postcard.getHeight();
        // Puts the longer side in pcardwidth so the card is always landscape; for example 1000 by
        // 1500 becomes 1500 wide and 1000 high.
        if (pcardwidth < pcardheight) {
            int x = pcardheight;
            pcardheight = pcardwidth;
            pcardwidth = x;
        }

        // These two values are the layout's unit grid; the child positions given later, such as
        // 890 and 450, are in these units.
        sl = new ScalableLayout(getActivity(), pcardwidth, pcardheight);

        sl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backcard.getCardContact().performClick();
            }
        });

        if (backcard.getPaper() != null) {

            // Loads the paper's side-4 image asynchronously; every callback checks isAdded first,
            // because getResources and getActivity fail once the fragment is detached.
            ImageLoader.getInstance(getActivity()).loadImage(backcard.getPaper().getImage_url_side_4(), ImageLoader.options_with_header, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (!isAdded()) return;
                    if (progress != null) progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    if (!isAdded()) return;
                    // On failure the background falls back to a bundled drawable, loaded
                    // synchronously with the avatar options.
                    sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(getActivity()).loadImageSync("drawable://2131165280", ImageLoader.options_avatar)));
                    if (progress != null) progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (!isAdded()) return;
                    // Uses the loaded bitmap directly as the card background.
                    sl.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    if (progress != null) progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (!isAdded()) return;
                    // A cancelled load uses the same bundled fallback as a failed one.
                    sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(getActivity()).loadImageSync("drawable://2131165280", ImageLoader.options_avatar)));
                    if (progress != null) progress.setVisibility(View.GONE);
                }
            });

        } else {
            // Without a paper the fallback background is set synchronously and no progress bar is
            // shown.
            sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(getActivity()).loadImageSync("drawable://2131165280", ImageLoader.options_avatar)));
        }
        mAdapter.setScalableLayout(sl);

        // The size of sl is known only after layout, so the container and shadow are sized and the
        // text view is added in this callback, which then removes itself so it runs once.
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        ViewTreeObserver obs = container.getViewTreeObserver();
                        // The container takes the card's laid-out width and height, and the shadow
                        // takes the same height, so the snapshot covers exactly the card.
                        container.getLayoutParams().height = sl.getHeight();
                        container.getLayoutParams().width = sl.getWidth();
                        greetingShadowNormal.getLayoutParams().height = sl.getHeight();
                        iniTextViews();
                        // Older platforms only have the deprecated removal method
                        try {
                            obs.removeOnGlobalLayoutListener(this);
                        } catch (NoSuchMethodError e) {
                            obs.removeGlobalOnLayoutListener(this);
                        }
                    }
                });

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adding sl triggers the layout pass that fires the listener registered above.
        container.addView(sl, rlp);
    }

    /**
     * Renders the selection summary into the contact view; loadIds true first reloads the ids from
     * the join tables, while false keeps the lists in memory, which is how saveListAndGroups calls
     * it right after writing them.
     */
    private void loadContacts(Boolean loadIds) {

        if (loadIds) loadListAndGroups();

        if (backcard == null) {
            Toast.makeText(getActivity(), getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds the contact view when none exists, with the same setup as iniTextViews; after
        // iniTextViews has run this branch is skipped.
        if (backcard.getCardContact() == null) {
            // Contact textview
            AutoResizeTextView contact = new AutoResizeTextView(getActivity());
            backcard.setCardContact(contact);
            // ScalableLayout.addView takes left, top, width and height in card units, here 890,
            // 450, 800 and 630.
            sl.addView(contact, 890f, 450f, 800f, 630f);
            double contactmaxtextsize = 60;
            // The maximum text size of 60 is scaled by the font's correction factor when it is set
            // and positive; a factor of 0.8 gives 48.
            if (backcard.getFont() != null && backcard.getFont().getSize_correction_factor() != null && backcard.getFont().getSize_correction_factor() > 0 )  contactmaxtextsize *= backcard.getFont().getSize_correction_factor();
            sl.setScale_TextSize(backcard.getCardContact(), (float) contactmaxtextsize);
            backcard.getCardContact().setHintTextColor(getResources().getColor(R.color.font));
            if (backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
                backcard.getCardContact().setTypeface(backcard.getFont().getTypeFace(getActivity()));
            backcard.getCardContact().setTextColor(backcard.getTextColor());
            backcard.getCardContact().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            backcard.getCardContact().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pickContact = new Intent(getActivity(),
                            ActivityPickContactOrGroup.class);
                    pickContact.putExtra("PICKGROUP", true);
                    pickContact.putExtra("CHECKEDLISTADDRESSES", checkedListAddresses);
                    pickContact.putExtra("CHECKEDLISTGROUPS", checkedListGroups);
                    startActivityForResult(pickContact, RESULT_CONTACT);

                }
            });
        }

        // Clearing the session drops its cached entities so the queries below read current rows
        // instead of stale cached objects; the DAOs are then fetched again from the session.
        daoSession.clear();
        addressDao = daoSession.getAddressDao();
        groupDao = daoSession.getGruppeDao();
        backcard.update();

        ArrayList<Address> adressen = new ArrayList<Address>();
        ArrayList<Gruppe> gruppen = new ArrayList<Gruppe>();

        // Selects the chosen ids with an IN clause, addresses ordered by last name and groups by
        // name; ids with no matching row are simply not returned.
        adressen.addAll(addressDao.queryBuilder().where(AddressDao.Properties.Id.in(checkedListAddresses)).orderAsc(AddressDao.Properties.LastName).build().list());
        gruppen.addAll(groupDao.queryBuilder().where(GruppeDao.Properties.Id.in(checkedListGroups)).orderAsc(GruppeDao.Properties.Name).build().list());

        backcard.getCardContact().setText("");
        // With nothing selected the text stays empty, so only the hint shows.
        if (adressen.size() == 0 && gruppen.size() == 0) return;
        // A single address with no groups is shown as its full one-line address instead of the
        // short list form.
        if (adressen.size() == 1 && gruppen.size() == 0) {
            Address adresse = adressen.get(0);
            backcard.getCardContact().setText(adresse.getFullAdressOneLine(true));
            return;
        }

        // showCnt counts every entry but only the first three are written, addresses before
        // groups; with 2 addresses and 3 groups the text shows both addresses, one group, then the
        // "and more" line with 2.
        int showCnt = 0;
        for (int i = 0; i < adressen.size(); i++) {
            showCnt++;
            Address adresse = adressen.get(i);
            if (showCnt > 3) continue;
            backcard.getCardContact().setText(backcard.getCardContact().getText() + adresse.nameOrCompany() + ", " + adresse.getCity() + "\n");
        }

        for (int i = 0; i < gruppen.size(); i++) {
            showCnt++;
            Gruppe gruppe = gruppen.get(i);
            if (showCnt > 3) continue;
            backcard.getCardContact().setText(backcard.getCardContact().getText() + gruppe.getName() + " (" + getString(R.string.backcard_group) + ")\n");
        }

        if (showCnt > 3) {
            // The "!!ANDMORE" placeholder in the string resource is replaced by the number of
            // entries left out.
            backcard.getCardContact().setText(backcard.getCardContact().getText() + getString(R.string.backcard_andmore).replace("!!ANDMORE", "" + (showCnt - 3)));
        }

    }
    
    /**
     * Runs once from the global layout callback, after sl has its size: adds the contact view to
     * the card, wires it to the picker and then loads the stored selection.
     */
    private void iniTextViews() {

        AutoResizeTextView contact = new AutoResizeTextView(getActivity());
        backcard.setCardContact(contact);
        sl.addView(contact, 890f, 450f, 800f, 630f);
        double contactmaxtextsize = 60;
        if (backcard.getFont() != null && backcard.getFont().getSize_correction_factor() != null && backcard.getFont().getSize_correction_factor() > 0 )  contactmaxtextsize *= backcard.getFont().getSize_correction_factor();
        sl.setScale_TextSize(backcard.getCardContact(), (float) contactmaxtextsize);
        backcard.getCardContact().setHintTextColor(getResources().getColor(R.color.font));
        if (backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
            backcard.getCardContact().setTypeface(backcard.getFont().getTypeFace(getActivity()));
        backcard.getCardContact().setTextColor(backcard.getTextColor());
        backcard.getCardContact().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        backcard.getCardContact().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pickContact = new Intent(getActivity(),
                        ActivityPickContactOrGroup.class);
                pickContact.putExtra("PICKGROUP", true);
                pickContact.putExtra("CHECKEDLISTADDRESSES", checkedListAddresses);
                pickContact.putExtra("CHECKEDLISTGROUPS", checkedListGroups);
                // Both current lists go to the picker so it can show them checked; the result
                // comes back in onActivityResult under RESULT_CONTACT.
                startActivityForResult(pickContact, RESULT_CONTACT);

            }
        });

       // Passing true makes loadContacts read the ids from the database before rendering.
       loadContacts(true);

    }

    /**
     * Rebuilds both id lists from the join rows of this backcard, turning each long id into a
     * string by concatenation; the lists are cleared first so repeated calls do not add
     * duplicates.
     */
    private void loadListAndGroups() {

        checkedListAddresses.clear();
        checkedListGroups.clear();

        List<BackcardAddress> cal = new ArrayList<>();
        cal.addAll(backcardAddressDao.queryBuilder().where(BackcardAddressDao.Properties.BackcardId.eq(backcard.getId())).build().list());
        List<BackcardGroup> cgl = new ArrayList<>();
        cgl.addAll(backcardGroupDao.queryBuilder().where(BackcardGroupDao.Properties.BackcardId.eq(backcard.getId())).build().list());

        for (int i = 0; i < cal.size(); i++) {
            checkedListAddresses.add(cal.get(i).getAddressId() + "");
        }
        for (int i = 0; i < cgl.size(); i++) {
            checkedListGroups.add(cgl.get(i).getGroupId() + "");
        }
    }

    /**
     * Replaces this backcard's join rows: every existing row is deleted in SQL and one row is
     * inserted per selected id, so the table mirrors the lists exactly, including any duplicates
     * they hold.
     */
    private void saveListAndGroups() {

        // Deleting without detaching leaves cached entities in the session; loadContacts(false)
        // clears the session before it queries again.
        backcardAddressDao.queryBuilder().where(BackcardAddressDao.Properties.BackcardId.eq(backcard.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        backcardGroupDao.queryBuilder().where(BackcardGroupDao.Properties.BackcardId.eq(backcard.getId())).buildDelete().executeDeleteWithoutDetachingEntities();

        for (int i = 0; i < checkedListAddresses.size(); i++) {
            BackcardAddress bca = new BackcardAddress();
            bca.setAddressId(Long.parseLong(checkedListAddresses.get(i)));
            bca.setBackcardId(backcard.getId());
            backcardAddressDao.insert(bca);
        }
        for (int i = 0; i < checkedListGroups.size(); i++) {
            BackcardGroup bcg = new BackcardGroup();
            bcg.setGroupId(Long.parseLong(checkedListGroups.get(i)));
            bcg.setBackcardId(backcard.getId());
            backcardGroupDao.insert(bcg);
        }
        loadContacts(false);

    }

    /**
     * With nothing selected, forward opens the picker through the contact view's click handler;
     * otherwise it starts the snapshot task, which navigates on when finished.
     */
    private void goForward() {

        if (backcard.getCardContact() == null) return;
        if (checkedListAddresses.size()<=0 && checkedListGroups.size()<=0) {
            backcard.getCardContact().performClick();
        } else {
            new crateBackcardImageAsyncTask().execute();
        }
    }

    // Final Variables - Request Codes for Intents
    private static final int RESULT_CONTACT = 1;

    /**
     * Only a RESULT_OK reply to the contact request changes anything; a cancel keeps the current
     * selection and stored rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        switch (requestCode) {
            case RESULT_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    checkedListAddresses.clear();
                    checkedListGroups.clear();
                    checkedListAddresses.addAll(returnedIntent.getStringArrayListExtra("CHECKEDLISTADDRESSES"));
                    checkedListGroups.addAll(returnedIntent.getStringArrayListExtra("CHECKEDLISTGROUPS"));
                    // The result is always saved and the summary redrawn, but the postcard is
                    // marked visible only when at least one address or group was chosen.
                    saveListAndGroups();
                    if (checkedListAddresses.size() > 0 || checkedListGroups.size() > 0) {
                        userAction();
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private int pcardheight;
    private int pcardwidth;


    /**
     * Each time the page shows, the soft keyboard is kept hidden and a page view is logged under a
     * fixed page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Analytics.getInstance(getActivity()).analyze_Page("ActivityCreatePostcard.FragmentBackcardGreetingcardContact");
    }

    private void drawPapers() {
    }

    /**
     * Marks the postcard visible after the first real choice, writing to the database only when
     * the flag actually changes.
     */
    private void userAction() {
        if (!postcard.getVisible()) {
            postcard.setVisible(true);
            postcardDao.update(postcard);
        }
    }

    /**
     * Captures the finished card: the constructor shows the progress bar on the calling thread,
     * onPreExecute reads the container's drawing cache on the UI thread, doInBackground only
     * passes that bitmap on, and onPostExecute writes it to a file and opens the overview.
     */
    private class crateBackcardImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

        public crateBackcardImageAsyncTask() {
            progress.setVisibility(View.VISIBLE);
        }

        private Bitmap cachedBitmap;

        @Override
        protected void onPreExecute() {
            RelativeLayout view = container;
            // Relies on the drawing cache enabled in onCreateView; the bitmap reflects the
            // container as it is currently drawn.
            view.buildDrawingCache();
            cachedBitmap = view.getDrawingCache();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap cBitmap = cachedBitmap;
            return cBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap cBitmap) {
            // Writes to the fixed name "bc.pmax", so each forward overwrites the previous image,
            // and the stored path gets a "file:/" prefix.
            String file = utils.writeBitmapToFile(cBitmap, "bc.pmax");
            backcard.setFinalImagePath("file:/" + file);
            backcardDao.update(backcard);
            progress.setVisibility(View.GONE);
            // The overview replaces this fragment under the back-stack name "BACKCARDCONTACT";
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FragmentOverview.newInstance(postcard.getId())).addToBackStack("BACKCARDCONTACT").commitAllowingStateLoss();
        }
    }

}
