/*
 * Shows the stored groups in a scrolling list with each group's member count, and in pick mode
 * lets the user tick groups into the id list shared with ActivityPickContactOrGroup. onCreateView
 * wires the views and GroupAdapter, then calls loadAddressesFromDb, which reads groups ordered by
 * name, counts each group's addresses and hands both to the adapter. The same reload runs on swipe
 * refresh and on five bus events about groups or login. setPickedCount drops selected ids whose
 * group no longer exists and updates the counter and unselect button. The counter opens a dialog
 * of selected groups whose checkboxes edit the same shared list.
 */
package com.wellevex.pokamax;

import static com.wellevex.pokamax.ActivityPickContactOrGroup.checkedListGroups;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.wellevex.pokamax.adapters.GroupAdapter;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventGroupDeleted;
import com.wellevex.pokamax.bus.EventGroupInserted;
import com.wellevex.pokamax.bus.EventGroupUpdated;
import com.wellevex.pokamax.bus.EventGroupsLoaded;
import com.wellevex.pokamax.bus.EventLogin;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.GroupAddressDao;
import com.wellevex.pokamax.database.Gruppe;
import com.wellevex.pokamax.database.GruppeDao;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.ButtonFloat;
import com.wellevex.pokamax.views.RecyclerViewFastScroller;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Of the scroll callbacks, only the touch-release one does work: it closes the keyboard.
 */
public class FragmentContactsGroups extends Fragment implements ObservableScrollViewCallbacks {


    public GroupAdapter mAdapter;
    private Boolean fromLogin = false;

    //views
    private SwipeRefreshLayout refresh;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout floatButtonContainer;
    private TextView count;
    /**
     * Records whether hideToolbar has moved the toolbar up; showToolbar and hideToolbar each
     * animate only when this flag says the toolbar is in the other state, so repeated calls do not
     * restart the animation.
     */
    private Boolean hidden = false;

    private ButtonFloat add, unselect;
    private TextView login;
    /**
     * Read from the "PICK" argument; when true the selection counter, unselect button and shared
     * selection list are used.
     */
    private Boolean pick = false;
    private ObservableRecyclerView recyclerView;
    private LinearLayout count_container;

    /**
     * Rows for the selected-groups dialog, refilled by loadSelected each time the dialog opens.
     */
    private List<Gruppe> groupListSelected = new ArrayList<>();
    private ArrAdapterSelected mAdapterSelected;

    //db
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private GruppeDao groupDao;
    private GroupAddressDao groupAddressDao;

    //Api
    private Api api;
    private User user;
    private Utils utils;
    private RelativeLayout mainContent;
    private RecyclerViewFastScroller fastScroller;
    private View mHeaderView;

    public FragmentContactsGroups() {
    }

    /**
     * onCreateView reads the "PICK" argument without checking for its absence, so instances are
     * expected to come from this factory; arguments also survive fragment recreation.
     */
    public static FragmentContactsGroups newInstance(Boolean pick) {
        FragmentContactsGroups fragment = new FragmentContactsGroups();
        Bundle args = new Bundle();
        args.putBoolean("PICK", pick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contacts_all, container, false);

        pick = getArguments().getBoolean("PICK");

        //getUser
        api = new Api(getActivity());
        user = api.getUser();
        utils = new Utils(getActivity());

        // Registration here is paired with unregistration in onDestroyView, so events are only
        // received while the view exists.
        BusProvider.getInstance().register(this);

        //Database
        daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
        daoSession = daoMaster.newSession();
        groupDao = daoSession.getGruppeDao();
        groupAddressDao = daoSession.getGroupAddressDao();

        //initviews
        floatButtonContainer = (LinearLayout) v.findViewById(R.id.floatbuttonContainer);
        add = (ButtonFloat) v.findViewById(R.id.add);
        recyclerView = (ObservableRecyclerView) v.findViewById(R.id.listView);
        unselect = (ButtonFloat) v.findViewById(R.id.unselect);
        count_container = (LinearLayout) v.findViewById(R.id.count_container);
        count = (TextView) v.findViewById(R.id.count);
        mainContent = (RelativeLayout) v.findViewById(R.id.maincontent);
        refresh = (SwipeRefreshLayout) v.findViewById(R.id.contacts_refresh);
        // The toolbar belongs to the hosting activity, not to this fragment's layout; showToolbar
        // and hideToolbar return early if it is null.
        mHeaderView = (View) getActivity().findViewById(R.id.toolbar);
        fastScroller = (RecyclerViewFastScroller) v.findViewById(R.id.fastscroller);


        //setColor for float Buttons
        add.setBackgroundColor(getResources().getColor(R.color.blue));
        unselect.setBackgroundColor(getResources().getColor(R.color.blue));

        //initListView-Group
        View emptyView = v.findViewById(R.id.empty_view);
        TextView emptyViewText = (TextView) emptyView.findViewById(R.id.text);
        emptyViewText.setText(getActivity().getString(R.string.group_emptyView));
        login = (TextView) emptyView.findViewById(R.id.ev_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromLogin = true;
                Intent activityLogin = new Intent(getActivity(), ActivityLogin.class);
                startActivity(activityLogin);
            }
        });

        // Sets the initial counter text before the first load. For example, 3 selected ids give
        // the plural string and 1 gives the singular one. Ids are not pruned here; setPickedCount
        // does that during loadAddressesFromDb.
        if (pick) {
            if (checkedListGroups.size() > 0) {
                unselect.setVisibility(View.VISIBLE);
                count_container.setVisibility(View.VISIBLE);
                count.setText(checkedListGroups.size() + " " + getString(R.string.contact_count_group_txt));
                if (checkedListGroups.size() == 1) {
                    count.setText(checkedListGroups.size() + " " + getString(R.string.contact_count_group_one_txt));
                }
            } else {
                unselect.setVisibility(View.INVISIBLE);
                count_container.setVisibility(View.INVISIBLE);
            }
        }

        mLayoutManager = new LinearLayoutManager(getActivity());

        mAdapter = new GroupAdapter(getActivity(), FragmentContactsGroups.this, pick);
        mAdapter.setEmptyView(emptyView);

        // After each layout, the fast scroller's visibility is decided only while the list is
        // scrolled to the top. If position 0 is first and rows 0..7 are visible, itemsShown is 8;
        // with 20 items the scroller shows, with 8 or fewer it hides. A first position of -1 means
        // nothing is shown, so it hides. Any other first position leaves visibility unchanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if items are filtered, considered hiding the fast scroller here
                final int itemsCount = mAdapter.getItemCount();
                if (itemsCount > itemsShown) {
                    fastScroller.setVisibility(View.VISIBLE);
                } else {
                    fastScroller.setVisibility(View.GONE);
                }

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        // The scroller is bound after the adapter is set, so it sees the populated recycler.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.item_recyclerview_fastscroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        //Listeners for adding a group and unselecting all
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToAddGroup = new Intent(getActivity(), ActivityGroup.class);
                startActivity(goToAddGroup);
            }
        });

        // The shared list is cleared before the adapter's filter call, so rows drawn by that call
        // see no selected groups.
        unselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselect.setVisibility(View.INVISIBLE);
                count_container.setVisibility(View.INVISIBLE);
                checkedListGroups.clear();
                mAdapter.filter("");
            }
        });


        // The spinner is stopped by runnableRefreshComplete, which loadAddressesFromDb posts at
        // its end.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddressesFromDb(true);
            }
        });

        recyclerView.setScrollViewCallbacks(this);
        // Outside pick mode the counter is GONE, taking no layout space, whereas pick mode only
        // toggles it between VISIBLE and INVISIBLE.
        if (!pick) {
            count_container.setVisibility(View.GONE);
        }

        loadAddressesFromDb(true);


        return v;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        utils.closeKeyboard(mainContent);
    }

    private boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    /**
     * The hidden position is minus the action bar height; for a 56 px bar, hideToolbar moves the
     * header to -56.
     */
    private boolean toolbarIsHidden() {
        final int actionBarSize = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
        return ViewHelper.getTranslationY(mHeaderView) == -actionBarSize;
    }

    /**
     * Returns the toolbar to translation 0 over 200 ms. Any running animation is cancelled first,
     * so a half-finished hide cannot continue after the show starts.
     */
    private void showToolbar() {
        if (mHeaderView == null) {
            return;
        }
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        if (headerTranslationY != 0 && hidden) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
            hidden = false;
        }
    }

    /**
     * Slides the toolbar up by its full height, e.g. a 168 px bar goes to translationY -168. It
     * runs only if the toolbar is not already there and the hidden flag is false.
     */
    private void hideToolbar() {
        if (mHeaderView == null) {
            return;
        }
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        int toolbarHeight = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
        float marginTop = -toolbarHeight;
        float mHeaderTranslationY = marginTop;
        if (headerTranslationY != mHeaderTranslationY && !hidden) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(mHeaderTranslationY).setDuration(200).start();
            hidden = true;
        }
    }

    /**
     * setPickedCount runs first so stale selected ids are pruned before the rows are built.
     * daoSession.clear() then drops cached entities so the queries read rows changed by other
     * screens, and the DAOs are fetched again from the cleared session. Counts are keyed by the id
     * as a string, e.g. group 3 with two addresses gives "3" → "2"; one count query runs per
     * group.
     */
    private void loadAddressesFromDb(Boolean showAnimation) {
        setPickedCount();
        daoSession.clear();
        groupDao = daoSession.getGruppeDao();
        groupAddressDao = daoSession.getGroupAddressDao();
        List<Gruppe> tempList = new ArrayList<>();
        HashMap<String, String> countList = new HashMap<>();
        tempList.addAll(groupDao.queryBuilder().orderAsc(GruppeDao.Properties.Name).build().list());

        for (int i = 0; i < tempList.size(); i++) {
            countList.put("" + tempList.get(i).getId(), "" + groupAddressDao.queryBuilder().where(GroupAddressDao.Properties.GroupId.eq(tempList.get(i).getId())).buildCount().count());
        }
        mAdapter.addGroups(tempList, countList);
        // Posting defers stopping the spinner until after the current main-thread work; the
        // no-argument Handler binds to the calling thread's looper, and every caller here runs on
        // the UI thread.
        new Handler().post(runnableRefreshComplete);
    }

    Runnable runnableRefreshComplete = new Runnable() {

        @Override
        public void run() {
            refresh.setRefreshing(false);
        }
    };

    /**
     * Also called from the dialog's checkboxes after each change. Each selected id is looked up;
     * if no group matches, it is removed and i is decremented so the next id is not skipped. For
     * example, with ids "4","9","12" and group 9 missing, "9" is removed at i=1, i becomes 0, then
     * 1, which now checks "12". Ids must be numeric strings, since Long.parseLong throws
     * otherwise.
     */
    public void setPickedCount() {
        if (pick) {
            count_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelected();
                }
            });
            for (int i = 0; i < checkedListGroups.size(); i++) {
                List<Gruppe> tempList = new ArrayList<>();
                tempList.addAll(groupDao.queryBuilder().where(GruppeDao.Properties.Id.eq(Long.parseLong(checkedListGroups.get(i)))).build().list());
                if (tempList.size() <= 0) {
                    checkedListGroups.remove(i--);
                }
            }
            if (checkedListGroups.size() > 0) {
                unselect.setVisibility(View.VISIBLE);
                count_container.setVisibility(View.VISIBLE);
                count.setText(checkedListGroups.size() + " " + getString(R.string.contact_count_group_txt));
                if (checkedListGroups.size() == 1) {
                    count.setText(checkedListGroups.size() + " " + getString(R.string.contact_count_group_one_txt));
                }
            } else {
                unselect.setVisibility(View.INVISIBLE);
                count_container.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The dialog can only open from the counter, which is visible only when at least one id is
     * selected.
     */
    private void showSelected() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 5);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_selectedcontacts, null);

        ListView listView = (ListView) view.findViewById(R.id.listView);
        mAdapterSelected = new ArrAdapterSelected();
        listView.setAdapter(mAdapterSelected);
        loadSelected();
        builder.setView(view);
        builder.setTitle(getString(R.string.group_selected));
        // OK cancels rather than dismisses, so the cancel listener below also runs for OK and the
        // main list redraws with any selection changes made in the dialog.
        builder.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mAdapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    private void loadSelected() {
        groupListSelected.clear();

        // Matches groups whose id is in the shared string id list and orders them by name, so the
        // dialog order matches the main list.
        groupListSelected.addAll(groupDao.queryBuilder().where(GruppeDao.Properties.Id.in(checkedListGroups)).orderAsc(GruppeDao.Properties.Name).build().list());
        mAdapterSelected.notifyDataSetChanged();
    }

    /**
     * Otto - Post to the Main Thread.
     */
    @Subscribe
    public void handleButtonPress(EventGroupsLoaded event) {
        // Otto calls subscribers on the posting thread, so the reload is moved to the UI thread;
        // the activity and attach checks stop a reload after the fragment has left its activity.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadAddressesFromDb(false);
                }
            });
        }
    }

    /**
     * Otto - Post to the Main Thread.
     */
    @Subscribe
    public void handleButtonPress(EventLogin event) {
        // Same reload as for the other group events, so groups become visible after signing in.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadAddressesFromDb(false);
                }
            });
        }
    }

    /**
     * Otto - Post to the Main Thread.
     */
    @Subscribe
    public void handleButtonPress(EventGroupInserted event) {
        // A newly inserted group is picked up by the full reload, which also recounts members.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadAddressesFromDb(false);
                }
            });
        }
    }

    /**
     * Otto - Post to the Main Thread.
     */
    @Subscribe
    public void handleButtonPress(EventGroupUpdated event) {
        // Updates may change names, so the reload also re-sorts the list.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadAddressesFromDb(false);
                }
            });
        }
    }

    /**
     * Otto - Post to the Main Thread.
     */
    @Subscribe
    public void handleButtonPress(EventGroupDeleted event) {
        // The reload's setPickedCount removes a deleted group's id from the selection.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loadAddressesFromDb(false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics on each resume.
        Analytics.getInstance(getActivity()).analyze_Page("FragmentContacts.FragmentContactsGroups");
    }

    @Override
    public void onPause() {
        // Restores the toolbar before leaving, so the next screen does not start with it slid out
        // of view.
        showToolbar();
        super.onPause();
    }

    /**
     * Backs the selected-groups dialog from groupListSelected; getItem and getItemId both return
     * the position, not the group.
     */
    public class ArrAdapterSelected extends BaseAdapter {

        @Override
        public int getCount() {
            return groupListSelected.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            View rowView = convertView;
            final Gruppe group = (Gruppe) groupListSelected.get(position);
            if (rowView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = getActivity().getLayoutInflater();
                rowView = inflater.inflate(R.layout.item_group, null);
                holder.name = (TextView) rowView.findViewById(R.id.name);
                holder.count = (TextView) rowView.findViewById(R.id.city);
                holder.checked = (CheckBox) rowView.findViewById(R.id.check);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            holder.name.setText(group.getName());
            // Member counts come from the main adapter's map keyed by the id string, which
            // loadAddressesFromDb fills for every stored group; a count of "1" switches to the
            // singular label.
            holder.count.setText(mAdapter.getCountList().get("" + group.getId()) + " " + getString(R.string.group_members));
            if (((String) mAdapter.getCountList().get("" + group.getId())).equalsIgnoreCase("1")) {
                holder.count.setText(mAdapter.getCountList().get("" + group.getId()) + " " + getString(R.string.group_members_single));
            }

            holder.checked.setVisibility(View.VISIBLE);
            if (checkedListGroups.contains("" + group.getId())) {
                holder.checked.setChecked(true);
            } else {
                holder.checked.setChecked(false);
            }

            holder.checked.setTag(group);
            // isChecked already reflects the new state after the tap. Adding or removing the id
            // string, then setPickedCount, updates the counter. remove uses the Object overload,
            // so it removes that id value, not an index. Unchecked rows stay in the dialog until
            // it is reopened.
            holder.checked.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    boolean checked = checkBox.isChecked();
                    Gruppe group = (Gruppe) v.getTag();
                    if (checked) {
                        checkBox.setChecked(true);
                        checkedListGroups.add("" + group.getId());
                        setPickedCount();
                    } else {
                        checkBox.setChecked(false);
                        checkedListGroups.remove("" + group.getId());
                        setPickedCount();
                    }
                }
            });
            return rowView;
        }
    }

    /**
     * Caches row views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView count;
        CheckBox checked;
        ImageView letterView;
        LinearLayout layout;
    }
}
