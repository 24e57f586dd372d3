/*
 * Lists the visible postcards stored in the local greenDAO database, newest first, and offers
 * actions on each one. Both onResume and pull-to-refresh go through loadCardsFromDb, which clears
 * the session cache and the static bitmap map, queries again, shows or hides the empty view,
 * notifies the adapter and stops the refresh spinner. A tap remembers the tapped row in viewTmp
 * and opens an action dialog that can reopen the card in ActivityCreatePostcard, duplicate it,
 * share it or delete it after a confirmation. The adapter reads pList directly and looks up each
 * card's recipients per row to build its name line.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nhaarman.listviewanimations.appearance.simple.SwingLeftInAnimationAdapter;
import com.wellevex.pokamax.database.Address;
import com.wellevex.pokamax.database.AddressDao;
import com.wellevex.pokamax.database.Backcard;
import com.wellevex.pokamax.database.BackcardAddress;
import com.wellevex.pokamax.database.BackcardAddressDao;
import com.wellevex.pokamax.database.BackcardGroup;
import com.wellevex.pokamax.database.BackcardGroupDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.FrontcardText;
import com.wellevex.pokamax.database.Gruppe;
import com.wellevex.pokamax.database.GruppeDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;
import com.ssomai.android.scalablelayout.ScalableLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FragmentCardsDrafts extends Fragment {

    /**
     * Stops the pull-to-refresh spinner. It is posted through finishLoading instead of being
     * called inline, so it runs on a later pass of the message loop, after the adapter has been
     * notified.
     */
    Runnable runnableRefreshComplete = new Runnable(){
        @Override
        public void run(){
            swipeRefresh.setRefreshing(false);
        }
    };

    /**
     * Backing list for the adapter and the click listener, so a list position is an index into it.
     * It is filled only by loadCardsFromDb, which clears it and then refills it in query order.
     */
    private List<Postcard> pList = new ArrayList<>();

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SimpleDateFormat sdf;
    private BackcardAddressDao backcardAddressDao;
    private BackcardGroupDao backcardGroupDao;
    private AddressDao addressDao;
    private GruppeDao groupDao;
    private PostcardDao postcardDao;
    private ListView listView;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;
    private ArrAdapter mAdapter;
    /**
     * Row that was tapped last. It is used as the shared element for the scene transition into
     * ActivityCreatePostcard, both when a card is reopened and when a duplicate is opened.
     */
    private View viewTmp;
    private Utils utils;
    /**
     * Cache of card preview bitmaps, keyed by the postcard id as a string, for example "42". It is
     * static, so it outlives this fragment instance. In this class it is only read in getView and
     * emptied in loadCardsFromDb.
     */
    public static HashMap<String, Bitmap> bmpMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mycards, container, false);

        utils = new Utils(getActivity());

        //SimpleDateFormat
        sdf = new SimpleDateFormat(getString(R.string.SIMPLEDATEFORMAT));

        // The DAOs are taken from a session built on the shared database, so they must exist
        // before loadCardsFromDb or getView run. onResume comes after onCreateView in the fragment
        // lifecycle, which makes that hold.
        daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
        daoSession = daoMaster.newSession();
        postcardDao = daoSession.getPostcardDao();

        backcardAddressDao = daoSession.getBackcardAddressDao();
        backcardGroupDao = daoSession.getBackcardGroupDao();
        addressDao = daoSession.getAddressDao();
        groupDao = daoSession.getGruppeDao();

        listView = (ListView) rootView.findViewById(R.id.listView);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

        mAdapter = new ArrAdapter();
        // The animation adapter wraps mAdapter. Data changes still go through
        // mAdapter.notifyDataSetChanged.
        SwingLeftInAnimationAdapter animationAdapter = new SwingLeftInAnimationAdapter(mAdapter);

        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);

        // Set the click listener on a per-item basis
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view is stored before action runs, because the dialog callbacks later
                // read it for the transition.
                viewTmp = view;
                action(pList.get(position));
            }
        });

        //SwipeRefreshLayout
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCardsFromDb();
            }
        });

        return rootView;
    }

    /**
     * Builds the action list from the card's share flag, so item indexes move. With sharing the
     * items are again(0), duplicate(1), share(2), delete(3). Without sharing, delete moves to
     * index 2 and index 3 does not exist.
     */
    public void action(final Postcard postcard) {
        ArrayList<CharSequence> arItem = new ArrayList<>();

        arItem.add(getActivity().getString(R.string.mycards_action_again));
        arItem.add(getActivity().getString(R.string.mycards_action_duplicate));
        if (postcard.canShare()) {
            arItem.add(getActivity().getString(R.string.mycards_action_share));
        }
        arItem.add(getActivity().getString(R.string.mycards_action_delete));

        try {
            final AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

            adb.setTitle(getActivity().getString(R.string.mycards_action));

            adb.setItems(arItem.toArray(new CharSequence[arItem.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        Intent intent = new Intent(getActivity(), ActivityCreatePostcard.class);
                        intent.putExtra("POSTCARDID", postcard.getId());

                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                viewTmp,
                                getString(R.string.transition_choose_card));

                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    }
                    if (which == 1) {
                        duplicatePostcard(postcard);
                    }
                    // Index 2 means share only when canShare is true. Otherwise it is the delete
                    // item. The share branch returns early, so dialog.cancel is not reached on
                    // that path.
                    if (which == 2) {
                        if (postcard.canShare()) {
                            utils.sharePostcard(getActivity(), postcard);
                            return;
                        } else {
                            deletePostcard(postcard);
                        }
                    }
                    if (which == 3) {
                        deletePostcard(postcard);
                    }
                    dialog.cancel();
                }
            });

            adb.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            adb.show();
        } catch (Exception e) {
        }
    }

    /**
     * Makes a new draft from an existing card. The postcard is inserted first so it gets an id.
     * Then the frontcard and backcard are inserted, and their ids are written back to the postcard
     * with an update. Images and texts are then attached to the new frontcard id. Finally the copy
     * is opened for editing.
     */
    private void duplicatePostcard(Postcard oldCard) {
        //create a new and fresh postcard
        Postcard peHuZet = new Postcard();
        peHuZet.setBorder(oldCard.getBorder());
        peHuZet.setCardStyle(oldCard.getCardStyle());
        // The external id is cleared, so the copy is not tied to whatever the original was linked
        // to.
        peHuZet.setExternalId(null);
        peHuZet.setHeight(oldCard.getHeight());
        peHuZet.setProductId(oldCard.getProductId());
        peHuZet.setShipAt(oldCard.getShipAt());
        peHuZet.setStatus(oldCard.getStatus());
        // A fresh timestamp makes the copy sort first in the timestamp-descending list.
        peHuZet.setTimestamp(new Date());
        peHuZet.setVisible(true);
        peHuZet.setWidth(oldCard.getWidth());
        Long postcardId = Database.getInstance(getActivity()).getPostcardDao().insert(peHuZet);

        //copy Backcard
        Backcard backcard = new Backcard(getActivity());
        backcard.setText(oldCard.getBackcard().getText());
        backcard.setTextColor(oldCard.getBackcard().getTextColor());
        backcard.setFont(oldCard.getBackcard().getFont());
        backcard.setFontId(oldCard.getBackcard().getFontId());
        backcard.setPaper(oldCard.getBackcard().getPaper());
        backcard.setPaperId(oldCard.getBackcard().getPaperId());
        backcard.setTextSize(oldCard.getBackcard().getTextSize());

        //copy Frontcard
        Frontcard frontcard = new Frontcard();
        frontcard.setFrameColor(oldCard.getFrontcard().getFrameColor());
        frontcard.setIsPortrait(oldCard.getFrontcard().getIsPortrait());
        // The frontcard must be inserted before the loops below, because each copied image and
        // text is stored with this id.
        long frontcardId = Database.getInstance(getActivity()).getFrontcardDao().insert(frontcard);
        frontcard.setId(frontcardId);

        //set backcard and frontcard for the new postcard
        peHuZet.setBackcardId(Database.getInstance(getActivity()).getBackcardDao().insert(backcard));
        peHuZet.setBackcard(backcard);
        peHuZet.setFrontcardId(frontcard.getId());
        peHuZet.setFrontcard(frontcard);
        // The id returned by the earlier insert is set again before the update, so the update
        // targets the row that was just created.
        peHuZet.setId(postcardId);
        Database.getInstance(getActivity()).getPostcardDao().update(peHuZet);

        //copy every image
        for (int i=0; i<oldCard.getFrontcard().getFrontcardImages().size(); i++) {
            FrontcardImage oldImage = oldCard.getFrontcard().getFrontcardImages().get(i);
            FrontcardImage image = new FrontcardImage();
            image.setBorderBottom(oldImage.getBorderBottom());
            image.setBorderLeft(oldImage.getBorderLeft());
            image.setBorderRight(oldImage.getBorderRight());
            image.setBorderTop(oldImage.getBorderTop());
            image.setWidth(oldImage.getWidth());
            image.setHeight(oldImage.getHeight());
            image.setFrontcardId(frontcard.getId());
            // Each copied image is flagged for upload, because it becomes a new file that belongs
            // to the new card.
            image.setNeedUpload(true);
            image.setPosition(oldImage.getPosition());
            image.setStartX(oldImage.getStartX());
            image.setStartY(oldImage.getStartY());
            // The image is inserted before its file is copied, so the new image already has its id
            // when copyFrontcardImage receives it.
            long fciId = Database.getInstance(getActivity()).getFciDao().insert(image);
            image.setId(fciId);

            // A file is copied only when there is a path longer than one character. A null, empty
            // or single-character path leaves both paths null on the copy.
            if ((oldImage.getImageBitmapPath() != null) && (oldImage.getImageBitmapPath().length() > 1)) {
                //copy image
                String bitmapPath = utils.copyFrontcardImage(peHuZet, image, oldImage);
                image.setImageBitmapPath("file://"+bitmapPath);
                image.setImagePath(image.getImageBitmapPath());
            } else {
                image.setImageBitmapPath(null);
                image.setImagePath(null);
            }
            Database.getInstance(getActivity()).getFciDao().update(image);
        }

        //copy every text
        for (int i=0; i<oldCard.getFrontcard().getFrontcardText().size(); i++) {
            FrontcardText oldText = oldCard.getFrontcard().getFrontcardText().get(i);
            FrontcardText text = new FrontcardText();
            text.setFrontcardId(frontcard.getId());
            text.setFont(oldText.getFont());
            text.setFontId(oldText.getFontId());
            text.setTextColor(oldText.getTextColor());
            text.setText(oldText.getText());
            text.setContainerHeight(oldText.getContainerHeight());
            text.setContainerWidth(oldText.getContainerWidth());
            text.setPositionX(oldText.getPositionX());
            text.setPositionY(oldText.getPositionY());
            text.setRotation(oldText.getRotation());
            text.setRotationX(oldText.getRotationX());
            text.setRotationY(oldText.getRotationY());
            text.setTextSize(oldText.getTextSize());
            text.setXOffset(oldText.getXOffset());
            text.setYOffset(oldText.getYOffset());
            // Texts hold no file reference, so a single insert per text is enough and no update
            // follows.
            Database.getInstance(getActivity()).getFctDao().insert(text);
        }

        //start ActivityCreatePostcard with the just duplicated postcard
        if ((getActivity() != null) && (isAdded())) {
            Intent intent = new Intent(getActivity(), ActivityCreatePostcard.class);
            intent.putExtra("POSTCARDID", peHuZet.getId());

            try {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        viewTmp,
                        getString(R.string.transition_choose_card));

                // If the scene transition cannot be built or started, the catch falls back to a
                // plain start with the same intent.
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
            } catch (Exception e) {
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        TextView name, date, cardType;
        LinearLayout status;
        ImageView card, productType, shadowBottom, shadowRight, shadowTop;
        ScalableLayout sl;
    }

    /**
     * Adapter over pList. getItem and getItemId both return the position, and the click listener
     * reads pList itself.
     */
    public class ArrAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any Postcard handed to the adapter must have a backcard, because its id is used in
            // the recipient queries below.
            final Postcard pe = pList.get(position);

            ViewHolder holder = null;
            final View row;

            // A null convertView means a new row is inflated and its holder attached. Otherwise
            // the recycled row's holder is reused and every field below is set again.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                row = inflater.inflate(R.layout.item_mycards, null);

                holder.name = (TextView) row.findViewById(R.id.name);
                holder.date = (TextView) row.findViewById(R.id.date);
                holder.card = (ImageView) row.findViewById(R.id.picture);
                holder.status = (LinearLayout) row.findViewById(R.id.status);
                holder.cardType = (TextView) row.findViewById(R.id.cardstyle);
                holder.sl = (ScalableLayout) row.findViewById(R.id.sl);
                holder.productType = (ImageView) row.findViewById(R.id.item_mycards_producttype);
                holder.shadowBottom = (ImageView) row.findViewById(R.id.shadowBottom);
                holder.shadowTop = (ImageView) row.findViewById(R.id.shadowTop);
                holder.shadowRight = (ImageView) row.findViewById(R.id.shadowRight);

                row.setTag(holder);
            } else {
                row = convertView;
                holder = (ViewHolder) row.getTag();
            }

            List<BackcardAddress> blsr;
            List<BackcardGroup> blgru;

            blsr = new ArrayList<>();
            blgru = new ArrayList<>();

            List<Long> addressIds = new ArrayList<>();
            List<Long> groupIds = new ArrayList<>();

            // The address and group links for this card's backcard are queried on every getView
            // call. Only their ids are collected, then used in the IN queries that follow.
            blsr.addAll(backcardAddressDao.queryBuilder().where(BackcardAddressDao.Properties.BackcardId.eq(pe.getBackcard().getId())).build().list());
            blgru.addAll(backcardGroupDao.queryBuilder().where(BackcardGroupDao.Properties.BackcardId.eq(pe.getBackcard().getId())).build().list());

            for (int i=0; i<blgru.size(); i++) {
                groupIds.add(blgru.get(i).getGroupId());
            }
            for (int i=0; i<blsr.size(); i++) {
                addressIds.add(blsr.get(i).getAddressId());
            }

            List<Address> lsr = new ArrayList<>();
            lsr.addAll(addressDao.queryBuilder().where(AddressDao.Properties.Id.in(addressIds)).build().list());

            List<Gruppe> gruppen = new ArrayList<>();
            gruppen.addAll(groupDao.queryBuilder().where(GruppeDao.Properties.Id.in(groupIds)).build().list());

            // Picks the recipient label. No addresses and no groups gives the no-address text. No
            // addresses and one group gives the group's name with a group suffix. Any other mix
            // shows the total count, for example 1 address and 2 groups gives "3 " followed by the
            // multiple-address text.
            if (lsr.size() == 0) {
                if (gruppen.size() == 0) {
                    holder.name.setText(getString(R.string.backcard_noaddress));
                }
                if (gruppen.size() == 1) {
                    holder.name.setText(gruppen.get(0).getName() + " (" + getString(R.string.backcard_group) + ")");
                }
                if (gruppen.size() > 1) {
                    holder.name.setText(gruppen.size() + " " + getString(R.string.backcard_multipleaddress));
                }
            }
            if (lsr.size() == 1) {
                if (gruppen.size() == 0) {
                    holder.name.setText(lsr.get(0).nameOrCompany());
                } else {
                    holder.name.setText((lsr.size() + gruppen.size()) + " " + getString(R.string.backcard_multipleaddress));
                }
            }
            if (lsr.size() > 1) {
                holder.name.setText((lsr.size() + gruppen.size()) + " " + getString(R.string.backcard_multipleaddress));
            }

            holder.date.setText(sdf.format(pe.getTimestamp()));

            // A new status label is built for each bind, and removeAllViews clears the old one
            // first, so recycled rows do not stack labels. Every row shows the edit status.
            TextView tvStatus = new TextView(getActivity());
            tvStatus.setText(getString(R.string.mycards_status_edit));
            tvStatus.setTextColor(getResources().getColor(R.color.white));
            tvStatus.setTextSize(12f);
            tvStatus.setBackgroundResource(R.drawable.card_edit);
            tvStatus.setPadding(10, 10, 10, 10);

            holder.status.removeAllViews();
            holder.status.addView(tvStatus);

            //cardtype
            holder.cardType.setText(pe.getCardStyle());

            //product-icon
            if (pe.isGreetingCard()) {
                holder.productType.setImageResource(R.drawable.icon_greetingcard);
            } else {
                holder.productType.setImageResource(R.drawable.icon_postcard);
            }

            //shadows
            if (pe.isGreetingCard()) {
                holder.shadowBottom.setVisibility(View.INVISIBLE);

                if (pe.isPortrait()) {
                    holder.shadowTop.setVisibility(View.VISIBLE);
                    holder.shadowRight.setVisibility(View.GONE);
                } else {
                    holder.shadowTop.setVisibility(View.INVISIBLE);
                    holder.shadowRight.setVisibility(View.VISIBLE);
                }
            } else {
                holder.shadowBottom.setVisibility(View.VISIBLE);
                holder.shadowTop.setVisibility(View.INVISIBLE);
                holder.shadowRight.setVisibility(View.GONE);
            }

            //card
            if (pe.isPortrait()) {
                holder.card.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.card.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            //picture
            if (bmpMap.containsKey(""+pe.getId())) {
                holder.card.setImageBitmap(bmpMap.get(""+pe.getId()));
            } else {
                utils.createFrontcardImageAsync(pe, holder.card, true);
            }

            return row;
        }
    }

    /**
     * Reloads everything the list shows. It runs on resume, on pull-to-refresh and after a
     * confirmed delete.
     */
    private void loadCardsFromDb() {
        //Clear cached bitmaps
        bmpMap.clear();

        // Clearing the session drops the entities greenDAO has cached, so the query returns fresh
        // objects rather than instances held from before an edit.
        daoSession.clear();
        postcardDao = daoSession.getPostcardDao();

        pList.clear();
        // Only cards flagged visible are listed, sorted by timestamp, newest first.
        pList.addAll(postcardDao.queryBuilder().where(
                PostcardDao.Properties.Visible.eq(true)).orderDesc(PostcardDao.Properties.Timestamp).build().list());

        if (pList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter reads pList directly, so notifying it after the refill is enough to redraw
        // the list.
        mAdapter.notifyDataSetChanged();
        finishLoading();
    }

    /**
     * Asks for confirmation before deleting. Only the OK button deletes the card and then reloads
     * the list, so cancelling leaves it unchanged.
     */
    private void deletePostcard(final Postcard postcard) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        adb.setTitle(getActivity().getString(R.string.mycards_action_delete));
        adb.setMessage(getActivity().getString(R.string.mycards_action_delete_msg));

        adb.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                postcard.delete();
                loadCardsFromDb(); //refreshes list
                dialog.dismiss();
            }
        });
        adb.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        adb.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in ActivityCreatePostcard, such as a
        // saved draft or a duplicate.
        loadCardsFromDb();
        Analytics.getInstance(getActivity()).analyze_Page("ActivityCards.FragmentCardsDrafts");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A Handler created with no looper argument uses the calling thread's looper. Here that is the
     * main thread, because every caller runs from lifecycle or UI callbacks.
     */
    private void finishLoading() {
        new Handler().post(runnableRefreshComplete);
    }
}
