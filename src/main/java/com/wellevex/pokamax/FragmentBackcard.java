/*
 * Shows and edits the back of a postcard: a message text and a recipient block laid over a paper
 * background, with a horizontal list of papers below. onCreateView loads the postcard whose id is
 * in the arguments, fills in missing backcard defaults, and builds a ScalableLayout sized to the
 * card. After the first layout pass it creates the text and recipient views and fills the
 * recipient block from the stored selection. Tapping those views starts the text editor or the
 * contact picker, and onActivityResult stores what comes back and redraws. The toolbar's forward
 * button renders the card to an image file and moves on to the overview, first asking when the
 * text is empty or opening the picker when no recipient is chosen.
 */
package com.wellevex.pokamax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.wellevex.pokamax.database.Font;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.database.Gruppe;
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
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentBackcard extends Fragment {

    /**
     * Arrow labels outside the card; tapping one forwards the click to the matching view on the
     * card once that view exists.
     */
    private TextView addText;
    private TextView addRecipient;

    private AddressDao addressDao;
    private GruppeDao groupDao;
    /**
     * Every DAO comes from one session built in onCreateView; loadContacts clears that session's
     * cache and fetches the address and group DAOs again.
     */
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private PostcardDao postcardDao;
    private FontDao fontDao;
    private BackcardDao backcardDao;
    private BackcardAddressDao backcardAddressDao;
    private BackcardGroupDao backcardGroupDao;
    private PaperDao paperDao;

    private Utils utils;

    /**
     * container holds the ScalableLayout, is resized to the layout's measured size, and is the
     * view rendered into the final image.
     */
    private RelativeLayout     container;
    private RecyclerView mRecyclerView;
    private PaperAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progress;

    /**
     * Scaled card surface whose coordinate space is pcardwidth by pcardheight; the on-card views
     * are placed and sized in those units.
     */
    private ScalableLayout sl;

    private Postcard postcard;
    /**
     * The backcard entity also carries the two on-card views (card text and card contact); they
     * stay null until the first layout pass runs iniTextViews.
     */
    private Backcard backcard;

    /**
     * Selected address and group ids as decimal strings, the form used by the picker intent extras
     * and the in() queries; saveListAndGroups parses them back to long.
     */
    private ArrayList<String> checkedListAddresses = new ArrayList<String>();
    private ArrayList<String> checkedListGroups    = new ArrayList<String>();

    /**
     * Request codes that let onActivityResult tell the contact picker result from the text editor
     * result.
     */
    private final static int
            RESULT_CONTACT = 1,
            RESULT_TEXT  = 2;

    /**
     * Card size with the larger side as width, set in drawBackcard.
     */
    private int pcardwidth;
    private int pcardheight;

    /**
     * Stores the postcard id under the key that onCreateView reads back, so the fragment works
     * only on a postcard already in the database.
     */
    public static FragmentBackcard newInstance(Long param1) {
        FragmentBackcard fragment = new FragmentBackcard();
        Bundle args = new Bundle();
        args.putLong("POSTCARDID", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backcard, group, false);
        utils = new Utils(getActivity());
        // A new DAO session over the shared database is built each time the view is created.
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

        postcard = postcardDao.load(getArguments().getLong("POSTCARDID"));

        // Without a postcard or its backcard nothing can be drawn, so the activity is closed and
        // no view is returned.
        if(postcard == null || postcard.getBackcard() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.frontcard_load_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return null;
        }


        backcard = postcard.getBackcard();
        // Missing backcard fields get defaults (a fixed font row, empty text, the standard color,
        // a 16 size converted by pxToDp) and are saved at once, so later reads of these fields
        // find values.
        if(backcard.getFont() == null) {
            backcard.setFont(fontDao.loadByRowId(19L));
            backcard.setFontId(19L);
        }
        if(backcard.getText() == null)
            backcard.setText("");
        if(backcard.getTextColor() == null)
            backcard.setTextColor(getResources().getColor(R.color.backcard_std_font));
        if(backcard.getTextSize() == null)
            backcard.setTextSize(utils.pxToDp(16.0f));
        backcardDao.update(backcard);

        //init toolbar
        ActivityCreatePostcard.title.setText(R.string.backcard_subtitle);
        // The toolbar lives in the activity as static views; rebinding its forward listener here
        // makes forward act on this fragment's state.
        ActivityCreatePostcard.forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForward();
            }
        });

        container = (RelativeLayout) view.findViewById(R.id.container);
        addText = (TextView) view.findViewById(R.id.backcard_arrow_text);
        addRecipient = (TextView) view.findViewById(R.id.backcard_arrow_recipient);

        //cache drawn bitmap to create preview later
        group.setDrawingCacheEnabled(true);

        // Before the first layout pass the card views do not exist, so these taps are ignored
        // instead of failing.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(backcard.getCardText() == null)
                    return;
                backcard.getCardText().performClick();
            }
        });

        addRecipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(backcard.getCardContact() == null)
                    return;
                backcard.getCardContact().performClick();
            }
        });

        progress = (ProgressBar) view.findViewById(R.id.progress);
        // create the recycler view for papers
        mRecyclerView = (RecyclerView) view.findViewById(R.id.backcard_rv);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter must exist before drawBackcard runs, because drawBackcard hands it the
        // ScalableLayout.
        mAdapter = new PaperAdapter(getActivity(), Postcard.PRODUCT_POSTCARD_NORMAL);
        mAdapter.setBackcard(backcard);
        mAdapter.setProgress(progress);

        // create the scalable layout
        drawBackcard();

        // add the papers to the recycler view
        drawPapers();

        return view;
    }

    private void drawBackcard() {

        // Swaps the sides so width is never smaller than height: a 1000 by 1500 postcard gives
        // pcardwidth 1500 and pcardheight 1000.
        pcardwidth = postcard.getWidth();
        pcardheight = postcard.getHeight();
        if(pcardwidth < pcardheight) {
            int a = pcardheight;
            pcardheight = pcardwidth;
            pcardwidth = a;
        }

        // create the scalable layout
        sl = new ScalableLayout(getActivity(), pcardwidth, pcardheight);

        // With a paper chosen, its side-two image is loaded asynchronously and set as the card
        // background; otherwise a fallback image is loaded synchronously.
        if(backcard.getPaper() != null) {
            ImageLoader.getInstance(getActivity()).loadImage(backcard.getPaper().getImage_url_side_2(), ImageLoader.options_with_header, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Callbacks can arrive after the fragment is detached, when getResources and
                    // getActivity are no longer usable, so each callback returns early then.
                    if(!isAdded()) return;
                    if(progress != null)
                        progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if(!isAdded()) return;
                    // Failure and cancellation both fall back to the same synchronously loaded
                    // image and hide the progress bar.
                    sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(getActivity()).loadImageSync("drawable://2131165278", ImageLoader.options_avatar)));
                    if(progress != null)
                        progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if(!isAdded()) return;
                    sl.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    if(progress != null)
                        progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if(!isAdded()) return;
                    sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(getActivity()).loadImageSync("drawable://2131165278", ImageLoader.options_avatar)));
                    if(progress != null)
                        progress.setVisibility(View.GONE);
                }
            });
        } else {
            // In the no-paper case a detached fragment returns here, before the layout is handed
            // to the adapter or added to the container.
            if(!isAdded()) return;
            sl.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance(getActivity()).loadImageSync("drawable://2131165278", ImageLoader.options_avatar)));
        }

        mAdapter.setScalableLayout(sl);
        // add a layout change listener to get the final width and height from the scalable layout
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Runs once the ScalableLayout has been measured: the container takes its size so
                // the rendered image covers exactly the card, then the on-card views are created.
                ViewTreeObserver obs = container.getViewTreeObserver();
                container.getLayoutParams().height = sl.getHeight();
                container.getLayoutParams().width = sl.getWidth();
                iniTextViews();
                // remove the listener
                try {
                    // The listener removes itself so this setup runs only once;
                    // removeOnGlobalLayoutListener does not exist on old API levels, where the
                    // deprecated name is called instead.
                    obs.removeOnGlobalLayoutListener(this);
                } catch (NoSuchMethodError e) {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });

        // add the scalable layout to the layout_backcard
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Adding the layout to the container starts the layout pass that fires the listener above.
        container.addView(sl, layoutParams);
    }

    private void loadContacts(Boolean loadAgain) {
        // Fills the recipient view from the current selection; with loadAgain true the lists are
        // first reloaded from the join tables, while callers that have just changed the lists pass
        // false.
        if(loadAgain == true)
            loadListAndGroups();

        if(backcard == null) {
            Toast.makeText(getActivity(), getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds the recipient view if it is missing, with the same position, size, font and click
        // behavior as in iniTextViews.
        if(backcard.getCardContact() == null) {
            backcard.setCardContact(new AutoResizeTextView(getActivity()));
            sl.addView(backcard.getCardContact(), 1100, 400, 630, 700);

            // Text size is 60 layout units times the font's correction factor when that factor is
            // positive: a factor of 1.5 gives 90, and a missing or zero factor keeps 60.
            double FONTSIZE = 60;
            Font selectedFont = backcard.getFont();
            if(selectedFont != null && selectedFont.getSize_correction_factor() != null && selectedFont.getSize_correction_factor() > 0)
                FONTSIZE = FONTSIZE * selectedFont.getSize_correction_factor();

            sl.setScale_TextSize(backcard.getCardContact(), (float) FONTSIZE);
            backcard.getCardContact().setHintTextColor(getResources().getColor(R.color.font));
            if(backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
                backcard.getCardContact().setTypeface(backcard.getFont().getTypeFace(getActivity()));
            backcard.getCardContact().setTextColor(backcard.getTextColor());
            backcard.getCardContact().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            backcard.getCardContact().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), ActivityPickContactOrGroup.class);
                    i.putExtra("PICKGROUP", true);
                    i.putExtra("CHECKEDLISTADDRESSES", checkedListAddresses);
                    i.putExtra("CHECKEDLISTGROUPS", checkedListGroups);
                    startActivityForResult(i, RESULT_CONTACT);
                }
            });
        }

        //get fresh database object
        daoSession.clear();
        // After the session cache is cleared, the DAOs are fetched again and the backcard is
        // written, so the queries below read current rows instead of cached entities.
        addressDao = daoSession.getAddressDao();
        groupDao = daoSession.getGruppeDao();
        backcard.update();

        List<Address> addresses = new ArrayList<Address>();
        List<Gruppe>  groups    = new ArrayList<Gruppe>();

        // Addresses come sorted by last name and groups by name; if the address query throws, an
        // error is shown and the recipient text is left as it was.
        try {
            addresses.addAll(addressDao.queryBuilder().where(AddressDao.Properties.Id.in(checkedListAddresses)).orderAsc(AddressDao.Properties.LastName).build().list());
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.generell_error_reinstall), Toast.LENGTH_SHORT).show();
            return;
        }
        groups.addAll(groupDao.queryBuilder().where(GruppeDao.Properties.Id.in(checkedListGroups)).orderAsc(GruppeDao.Properties.Name).build().list());

        // The text is rebuilt from empty each time, so an empty selection leaves the view blank.
        backcard.getCardContact().setText("");

        if(addresses.size() == 0 && groups.size() == 0) // no addresses in this selection
            return;
        else if(addresses.size() == 1 && groups.size() == 0) { // just one address in this selection
            backcard.getCardContact().setText(addresses.get(0).getFullAdressOneLine(true));
        } else { // multi selection

            // count runs over addresses and then groups, and only the first three entries get a
            // line: with 2 addresses and 3 groups, count ends at 5, the lines show both addresses
            // and the first group, and the and-more text gets 2 in place of its placeholder.
            int count = 0;
            for(int i = 0; i < addresses.size(); i++) {
                count++;
                Address address = addresses.get(i);
                if(count <= 3) {
                        backcard.getCardContact().setText(backcard.getCardContact().getText() + address.nameOrCompany() + ", " + address.getCity() + "\n");
                }
            }

            for(int i = 0; i < groups.size(); i++) {
                count++;
                Gruppe group = groups.get(i);
                if(count <= 3) {
                        backcard.getCardContact().setText(backcard.getCardContact().getText() + group.getName() + " (" + getString(R.string.backcard_group) + ")\n");
                }
            }

            if(count > 3) {
                    backcard.getCardContact().setText(backcard.getCardContact().getText() + getString(R.string.backcard_andmore).replace("!!ANDMORE", "" + (count-3)));
            }
        }
    }

    private void iniTextViews() {
        // The layout callback can fire after the fragment is detached, so it returns then without
        // building views.
        if(getActivity() == null || !isAdded())
            return;

        // Both on-card views are made fresh and placed in layout units: the text area at left 100,
        // top 150, 880 wide and 950 high, and the recipient area at 1100, 400, 630 by 700.
        backcard.setCardText(new AutoResizeTextView(getActivity()));
        backcard.setCardContact(new AutoResizeTextView(getActivity()));
        sl.addView(backcard.getCardText(), 100, 150, 880, 950);
        sl.addView(backcard.getCardContact(), 1100, 400, 630, 700);

        double FONTSIZE = 60;
        Font selectedFont = backcard.getFont();
        if(selectedFont != null && selectedFont.getSize_correction_factor() != null && selectedFont.getSize_correction_factor() > 0)
            FONTSIZE = FONTSIZE * selectedFont.getSize_correction_factor();

        sl.setScale_TextSize(backcard.getCardText(), (float) FONTSIZE);
        sl.setScale_TextSize(backcard.getCardContact(), (float) FONTSIZE);

        backcard.getCardText().setHintTextColor(getResources().getColor(R.color.font));
        if(backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
            backcard.getCardText().setTypeface(backcard.getFont().getTypeFace(getActivity()));
        backcard.getCardText().setTextColor(backcard.getTextColor());
        backcard.getCardText().setGravity(Gravity.LEFT | Gravity.TOP);
        backcard.getCardText().setText(backcard.getText());

        backcard.getCardContact().setHintTextColor(getResources().getColor(R.color.font));
        if(backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
            backcard.getCardContact().setTypeface(backcard.getFont().getTypeFace(getActivity()));
        backcard.getCardContact().setTextColor(backcard.getTextColor());
        backcard.getCardContact().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Tapping the text marks the postcard visible and opens the editor with the current color,
        // font and text; the result comes back under RESULT_TEXT.
        backcard.getCardText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAction();
                Intent i = new Intent(getActivity(), ActivityTextEditor.class);
                i.putExtra("TEXTCOLOR", backcard.getTextColor());
                i.putExtra("TEXTFONT", backcard.getFont());
                i.putExtra("TEXT", backcard.getText());
                i.putExtra("ISFRONTCARD", false);
                startActivityForResult(i, RESULT_TEXT);
            }
        });

        // The picker receives the current selection lists; its result comes back under
        // RESULT_CONTACT.
        backcard.getCardContact().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityPickContactOrGroup.class);
                i.putExtra("PICKGROUP", true);
                i.putExtra("CHECKEDLISTADDRESSES", checkedListAddresses);
                i.putExtra("CHECKEDLISTGROUPS", checkedListGroups);
                startActivityForResult(i, RESULT_CONTACT);
            }
        });

        // Reads the stored selection from the database and fills the recipient view.
        loadContacts(true);
    }

    private void drawPapers() {

        // Only papers for the normal postcard product are listed, in their index order.
        List<Paper> papers = paperDao.queryBuilder().where(PaperDao.Properties.PaperId.eq(Postcard.PRODUCT_POSTCARD_NORMAL)).orderAsc(PaperDao.Properties.Index).build().list();

        // add inner padding between the paper items of the recycler view
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(papers.size(), utils.dpToPx(10), false));
        // The decoration gets the item count and 10 dp spacing before the adapter and its papers
        // are set.
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addPapers(papers);
    }

    //this function is used to put selected items from backcardaddresses and backcardgroups in an array list
    private void loadListAndGroups() {
        // Replaces both lists with the address and group ids stored for this backcard, turned into
        // strings to match the picker extras.
        checkedListAddresses.clear();
        checkedListGroups.clear();

        List<BackcardAddress> backcardAddresses = new ArrayList<BackcardAddress>();
        backcardAddresses.addAll(backcardAddressDao.queryBuilder().where(BackcardAddressDao.Properties.BackcardId.eq(backcard.getId())).build().list());
        List<BackcardGroup> backcardGroups = new ArrayList<BackcardGroup>();
        backcardGroups.addAll(backcardGroupDao.queryBuilder().where(BackcardGroupDao.Properties.BackcardId.eq(backcard.getId())).build().list());

        for(int i = 0; i < backcardAddresses.size(); i++) {
            checkedListAddresses.add("" + backcardAddresses.get(i).getAddressId());
        }
        for(int i = 0; i < backcardGroups.size(); i++) {
            checkedListGroups.add("" + backcardGroups.get(i).getGroupId());
        }
    }

    private void saveListAndGroups() {
        try {
            // Replaces the stored selection: all join rows for this backcard are deleted, then one
            // row is inserted per listed id. A non-numeric id or database error goes to the catch
            // and shows an error message.
            backcardAddressDao.queryBuilder().where(BackcardAddressDao.Properties.BackcardId.eq(backcard.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            backcardGroupDao.queryBuilder().where(BackcardGroupDao.Properties.BackcardId.eq(backcard.getId())).buildDelete().executeDeleteWithoutDetachingEntities();

            for(int i = 0; i < checkedListAddresses.size(); i++) {
                BackcardAddress backcardAddress = new BackcardAddress();
                backcardAddress.setAddressId(Long.parseLong(checkedListAddresses.get(i)));
                backcardAddress.setBackcardId(backcard.getId());
                backcardAddressDao.insert(backcardAddress);
            }
            for(int i = 0; i < checkedListGroups.size(); i++) {
                BackcardGroup backcardGroup = new BackcardGroup();
                backcardGroup.setGroupId(Long.parseLong(checkedListGroups.get(i)));
                backcardGroup.setBackcardId(backcard.getId());
                backcardGroupDao.insert(backcardGroup);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
        }

        // The lists already hold the selection, so the display is refreshed without reloading
        // them.
        loadContacts(false);
    }

    private void createBackcardImage() {
        // Renders the container, which is sized to the card, into its drawing cache, writes that
        // bitmap to a file named bc.pmax and stores the path with a file:/ prefix on the backcard.
        // It returns early when the fragment is detached or has no fragment manager.
        if(getActivity() == null || !isAdded() || getActivity().getSupportFragmentManager() == null)
            return;

        // render the backcard into the drawing cache
        container.buildDrawingCache();
        // create the final image file
        String finalImage = "file:/" + utils.writeBitmapToFile(container.getDrawingCache(), "bc.pmax");

        // save the final image file name for future use
        backcard.setFinalImagePath(finalImage);
        backcardDao.update(backcard);
        // Shows the overview for the same postcard; the back stack entry lets back return here,
        // and commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved.
        getActivity().getSupportFragmentManager()
                .beginTransaction().replace(R.id.fragment_container, FragmentOverview.newInstance(postcard.getId()))
                .addToBackStack("BACKCARD")
                .commitAllowingStateLoss();
    }

    private void goForward() {
        // Forward does nothing until the on-card views exist. With no recipients it opens the
        // picker; with recipients but empty text or a single space it asks first; otherwise it
        // renders the image.
        if(backcard.getCardContact() == null)
            return;

        if(checkedListAddresses.size() > 0 || checkedListGroups.size() > 0) {
            if(backcard.getText().length() > 0 && !backcard.getText().equals(" "))
                createBackcardImage();
            else // no text
                noText();
        } else { // no contacts selected
            backcard.getCardContact().performClick();
        }
    }

    private void noText() {
        // Lets the user go on without text: OK renders the image, and cancel only closes the
        // dialog.
        AlertDialog alert = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(getActivity().getString(R.string.backcard_notext_title))
                .setMessage(getActivity().getString(R.string.backcard_notext_message))
                .setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        createBackcardImage();
                    }
                }).create();
        alert.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the state unchanged.
        switch (requestCode) {
            case RESULT_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker's lists replace the current selection and are stored and shown;
                    // choosing at least one recipient also marks the postcard visible.
                    checkedListAddresses.clear();
                    checkedListGroups.clear();
                    checkedListAddresses.addAll(data.getStringArrayListExtra("CHECKEDLISTADDRESSES"));
                    checkedListGroups.addAll(data.getStringArrayListExtra("CHECKEDLISTGROUPS"));
                    saveListAndGroups();
                    if(checkedListAddresses.size() > 0 || checkedListGroups.size() > 0)
                        userAction();
                }
                break;
            case RESULT_TEXT:
                if (resultCode == Activity.RESULT_OK) {
                    Font font                 = (Font)    data.getSerializableExtra("TEXTFONT");
                    String text               =           data.getStringExtra("TEXT");
                    // The text color falls back to 0 when the extra is missing.
                    int textColor             =           data.getIntExtra("TEXTCOLOR", 0);

                    // get selected text and font
                    backcard.setText(text);
                    backcard.setTextColor(textColor);
                    backcard.setFont(font);
                    backcard.setFontId(font.getId());
                    backcardDao.update(backcard);

                    container.removeView(backcard.getCardText());

                    // A new font can change text size and typeface, so both on-card views are
                    // replaced by new ones with the same placement, sizing rule, styling and click
                    // handlers as in iniTextViews. The recipient text is then refilled from the
                    // current lists.
                    sl.removeView(backcard.getCardContact());
                    sl.removeView(backcard.getCardText());
                    backcard.setCardContact(new AutoResizeTextView(getActivity()));
                    backcard.setCardText(new AutoResizeTextView(getActivity()));

                    sl.addView(backcard.getCardText(), 100, 150, 880, 950);
                    sl.addView(backcard.getCardContact(), 1100, 400, 630, 700);
                    double FONTSIZE = 60;
                    if(font != null && font.getSize_correction_factor() != null && font.getSize_correction_factor() > 0)
                        FONTSIZE = FONTSIZE * font.getSize_correction_factor();

                    sl.setScale_TextSize(backcard.getCardText(), (float) FONTSIZE);
                    sl.setScale_TextSize(backcard.getCardContact(), (float) FONTSIZE);

                    backcard.getCardText().setHintTextColor(getResources().getColor(R.color.font));
                    if(backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
                        backcard.getCardText().setTypeface(backcard.getFont().getTypeFace(getActivity()));
                    backcard.getCardText().setTextColor(backcard.getTextColor());
                    backcard.getCardText().setGravity(Gravity.LEFT | Gravity.TOP);
                    backcard.getCardText().setText(backcard.getText());

                    if(backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
                        backcard.getCardContact().setTypeface(backcard.getFont().getTypeFace(getActivity()));

                    backcard.getCardText().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userAction();
                            Intent i = new Intent(getActivity(), ActivityTextEditor.class);
                            i.putExtra("TEXTCOLOR", backcard.getTextColor());
                            i.putExtra("TEXTFONT", backcard.getFont());
                            i.putExtra("TEXT", backcard.getText());
                            i.putExtra("ISFRONTCARD", false);
                            startActivityForResult(i, RESULT_TEXT);
                        }
                    });

                    backcard.getCardContact().setHintTextColor(getResources().getColor(R.color.font));
                    if(backcard.getFont() != null && backcard.getFont().getTypeFace(getActivity()) != null)
                        backcard.getCardContact().setTypeface(backcard.getFont().getTypeFace(getActivity()));
                    backcard.getCardContact().setTextColor(backcard.getTextColor());
                    backcard.getCardContact().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    backcard.getCardContact().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), ActivityPickContactOrGroup.class);
                            i.putExtra("PICKGROUP", true);
                            i.putExtra("CHECKEDLISTADDRESSES", checkedListAddresses);
                            i.putExtra("CHECKEDLISTGROUPS", checkedListGroups);
                            startActivityForResult(i, RESULT_CONTACT);
                        }
                    });

                    loadContacts(false);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden while this screen is shown, and reports the page view.
        this.getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Analytics.getInstance(getActivity()).analyze_Page("ActivityCreatePostcard.FragmentBackcard");
    }

    private void userAction() {
        // Sets the postcard's visible flag the first time the user edits the text or chooses
        // recipients; the postcard is written only when the flag changes.
        if(!postcard.getVisible()){
            postcard.setVisible(true);
            postcardDao.update(postcard);
        }
    }
}
