/*
 * Shows the locally stored contacts in a scrolling list with a fast scroller and keeps that list
 * in step with the database. On pull-to-refresh it reloads the list and starts a full address
 * sync. In pick mode it also keeps a running count of the chosen contacts, whose ids live as
 * strings in the static checkedListAddresses list shared with ActivityPickContactOrGroup. A dialog
 * lets the user review and uncheck those chosen contacts. The fragment is registered on the event
 * bus between onCreateView and onDestroyView, and each insert, update, delete, login or load event
 * rebuilds the list from the database on the main thread.
 */
package com.wellevex.pokamax;

import static com.wellevex.pokamax.ActivityPickContactOrGroup.checkedListAddresses;

import android.app.Activity;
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
import android.widget.Toast;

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
import com.wellevex.pokamax.adapters.ContactsAdapter;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventAddressDeleted;
import com.wellevex.pokamax.bus.EventAddressInserted;
import com.wellevex.pokamax.bus.EventAddressUpdated;
import com.wellevex.pokamax.bus.EventAddresseeLoaded;
import com.wellevex.pokamax.bus.EventLogin;
import com.wellevex.pokamax.database.Address;
import com.wellevex.pokamax.database.AddressDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.ButtonFloat;
import com.wellevex.pokamax.views.LinearLayoutManagerWithSmoothScroller;
import com.wellevex.pokamax.views.RecyclerViewFastScroller;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentContacsAll extends Fragment implements ObservableScrollViewCallbacks {

    public ContactsAdapter mAdapter;
    private ButtonFloat add;
    private User user;
    private Api api;
    private RecyclerViewFastScroller fastScroller;
    /**
     * True when the fragment was opened to choose contacts; read from the "PICK" argument in
     * onCreateView and checked before any selection counting or result handling.
     */
    private Boolean pick = false;
    private Utils utils;

    private LinearLayoutManagerWithSmoothScroller mLayoutManager;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private AddressDao addressDao;
    private ArrAdapterSelected mAdapterSelected;
    /**
     * Backing list of ArrAdapterSelected; loadSelected refills it each time the selection dialog
     * opens.
     */
    private List<Address> addressListSelected = new ArrayList<Address>();

    private ButtonFloat unselect;
    private LinearLayout count_container;
    private TextView count;
    private RelativeLayout mainContent;
    /**
     * Optional parent fragment; it may stay null, so it is checked before hideSearch is called.
     */
    public FragmentContacts fragmentContacs;


    //Observable List
    private ObservableRecyclerView recyclerView;

    private Boolean fromLogin = false;
    private TextView login;

    /**
     * onCreateView reads "PICK" straight from the arguments, so the fragment must be created
     * through this factory for getArguments to hold the flag.
     */
    public static FragmentContacsAll newInstance(Boolean PICK) {

        FragmentContacsAll fragment = new FragmentContacsAll();
        Bundle args = new Bundle();
        args.putBoolean("PICK", PICK);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts_all, container, false);

        // These fields must be set before the first loadAddressesFromDb call at the end of this
        // method, which uses api, utils, addressDao, mAdapter and refresh.
        pick = getArguments().getBoolean("PICK");
        api = new Api(getActivity());
        user = api.getUser();
        utils = new Utils(getActivity());
        // Pairs with the unregister in onDestroyView, so bus events only reach the fragment while
        // its view exists.
        BusProvider.getInstance().register(this);
        daoMaster = new DaoMaster(Database.getInstance(getActivity()).getDb());
        daoSession = daoMaster.newSession();
        addressDao = daoSession.getAddressDao();

        add = (ButtonFloat) rootView.findViewById(R.id.add);
        recyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.listView);
        unselect = (ButtonFloat) rootView.findViewById(R.id.unselect);
        count_container = (LinearLayout) rootView.findViewById(R.id.count_container);
        count = (TextView) rootView.findViewById(R.id.count);
        mainContent = (RelativeLayout) rootView.findViewById(R.id.maincontent);
        refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.contacts_refresh);
        // The toolbar belongs to the host activity, so it is looked up there rather than in
        // rootView; showToolbar and hideToolbar move it.
        mHeaderView = getActivity().findViewById(R.id.toolbar);
        fastScroller = (RecyclerViewFastScroller) rootView.findViewById(R.id.fastscroller);

        add.setBackgroundColor(getResources().getColor(R.color.blue));
        unselect.setBackgroundColor(getResources().getColor(R.color.blue));

        View emptyView = rootView.findViewById(R.id.empty_view);
        TextView tv = (TextView) emptyView.findViewById(R.id.text);
        login = (TextView) emptyView.findViewById(R.id.ev_login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromLogin = true;

                Intent IntentLogin = new Intent(getActivity(), ActivityLogin.class);
                startActivity(IntentLogin);

            }
        });

        tv.setText(getActivity().getString(R.string.contacts_emptyView));

        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        mAdapter = new ContactsAdapter(getActivity(), this, pick);

        mAdapter.setEmptyView(emptyView);
        // After each layout pass, the fast scroller is shown only when the list is longer than the
        // screen. For example, first visible 0 and last visible 9 give a count of 10, so 25 items
        // show the scroller and 8 items hide it. A value of -1 means no rows are laid out, and any
        // first position above 0 leaves the visibility as it was.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int first = findFirstVisibleItemPosition();
                if (first == 0) {
                    int count = findLastVisibleItemPosition() - first + 1;
                    fastScroller.setVisibility(mAdapter.getItemCount() > count
                            ? View.VISIBLE : View.GONE);
                } else if (first == -1) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        // Binds the scroller to the list and tells it which layout and ids to use for the bubble
        // and the handle.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.item_recyclerview_fastscroller,
                R.id.fastscroller_bubble, R.id.fastscroller_handle);


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ActivityContact.class);
                startActivityForResult(intent, 0);
            }
        });

        // Clears the whole selection. It hides the counter and this button, resets the adapter
        // filter with an empty query, closes the keyboard and collapses the parent's search field.
        unselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                count_container.setVisibility(View.INVISIBLE);
                unselect.setVisibility(View.INVISIBLE);
                // The list is static and shared with ActivityPickContactOrGroup, so clearing it
                // here also empties the selection seen by that activity.
                checkedListAddresses.clear();
                mAdapter.filter("");
                utils.closeKeyboard(unselect);

                if (fragmentContacs != null) {
                    fragmentContacs.hideSearch();
                }
            }
        });

        // Pull-to-refresh reloads with complete set to true, which also turns the spinner on and
        // starts the full sync.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadAddressesFromDb(true);
            }
        });


        recyclerView.setScrollViewCallbacks(this);

        // Outside pick mode the counter is removed from layout for good; in pick mode
        // setPickedCount decides between visible and invisible.
        if (!pick) {
            count_container.setVisibility(View.GONE);
        }
        add.setVisibility(View.VISIBLE);

        // The first load shows what is already stored right away, then starts the sync whose
        // EventAddresseeLoaded stops the spinner.
        loadAddressesFromDb(true);

        return rootView;
    }

    //Scroll Listener for the Observable List
    @Override
    public void onScrollChanged(int i, boolean b, boolean b2) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

        // Hides the soft keyboard, for example from the search field, whenever a touch on the list
        // ends.
        utils.closeKeyboard(mainContent);
    }

    private View mHeaderView;
    private Boolean hidden = false;
    private SwipeRefreshLayout refresh;

    private boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    private boolean toolbarIsHidden() {

        int height = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
        return ViewHelper.getTranslationY(mHeaderView) == -height;
    }

    /**
     * Slides the toolbar back to 0 over 200 ms, but only if it is offset and the hidden flag says
     * hideToolbar moved it. Any running animation is cancelled first so the two animations do not
     * conflict.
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
     * Slides the toolbar up by the action bar height, so an 56-pixel bar ends at -56. It sets
     * hidden so that showToolbar can undo the move later.
     */
    private void hideToolbar() {
        if (mHeaderView == null) {
            return;
        }

        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);

        int height = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();

        float translateTo = -height;

        if (headerTranslationY != translateTo && !hidden) {

            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(translateTo).setDuration(200).start();

            hidden = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only in pick mode does a contact just created through the add button (request 0) get
        // added to the selection. Its id is stored as a decimal string, the same form used
        // everywhere else in the list.
        if (resultCode == Activity.RESULT_OK && pick == true) {

            checkedListAddresses.add("" + data.getExtras().getLong("ADDRESSID"));
            setPickedCount();
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads every address ordered by last and then first name, re-sorts them in memory by the
     * current sort mode, and hands them to the adapter. If the query throws, a toast is shown and
     * the adapter gets an empty list. When complette is true the spinner is turned on and a full
     * sync starts; when it is false the spinner is stopped.
     */
    public void loadAddressesFromDb(Boolean complette) {

        // Clearing the session drops its cached entities, so the query returns rows as they are
        // now in the database, including changes written elsewhere.
        daoSession.clear();
        addressDao = daoSession.getAddressDao();

        List<Address> addresses = new ArrayList<Address>();

        try {
            addresses.addAll(addressDao.queryBuilder()
                    .orderAsc(AddressDao.Properties.LastName, AddressDao.Properties.FirstName)
                    .build().list());
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.generell_error_reinstall),
                    Toast.LENGTH_SHORT).show();
        }

        mAdapter.setSortMode(utils.getSortMode());

        // Name mode compares sort strings without regard to case, so "anna" comes before "Bert".
        // Collections.sort is stable, so entries with equal keys keep the last and first name
        // order from the query.
        if (utils.getSortMode() == Utils.SORT_MODE_NAME) {

            Collections.sort(addresses, new Comparator<Address>() {
                @Override
                public int compare(Address a1, Address a2) {
                    return a1.getSortString().toLowerCase().compareTo(a2.getSortString().toLowerCase());
                }
            });
        } else { // sort by birthday

            // Birthday mode puts contacts with a null key last. For example, keys 5, null and 2
            // sort to 2, 5, null, and two null keys compare as equal, keeping their name order.
            Collections.sort(addresses, new Comparator<Address>() {
                @Override
                public int compare(Address a1, Address a2) {

                    Comparable b1 = birthdayKey(a1);
                    Comparable b2 = birthdayKey(a2);
                    if (b1 == null) {
                        return b2 == null ? 0 : 1;
                    }
                    if (b2 == null) {
                        return -1;
                    }
                    return b1.compareTo(b2);
                }
            });

        }

        mAdapter.addContacts(addresses);

        if (complette) {

            refresh.setRefreshing(true);
            api.startCompleteAddressSync();
        }
        else {

            // Posting the runnable lets the spinner stop only after this call and the adapter
            // update have finished on the current thread.
            new Handler().post(runnableRefreshComplete);
        }
    }

    // contacts without a birthday value give null and are sorted last
    private static Comparable birthdayKey(Address a) {
        try {
            return a.getBirthdayInDaysInt();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shared by the non-complete reload path and by EventAddresseeLoaded to end the
     * pull-to-refresh spinner.
     */
    Runnable runnableRefreshComplete = new Runnable() {
        @Override
        public void run() {

            refresh.setRefreshing(false);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is static and may change while this fragment is not resumed, for example
        // in another screen, so the counter is rebuilt on every resume.
        setPickedCount();

        Analytics.getInstance(getActivity()).analyze_Page("FragmentContacts.FragmentContactsAll");
    }

    /**
     * Only acts in pick mode. It drops selected ids that no longer have a database row, then shows
     * the counter and the unselect button when anything remains and hides both otherwise. The
     * click listener is set again on each call, replacing the previous one.
     */
    public void setPickedCount() {

        if (pick == true) {

            count_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showSelected();
                }
            });

            for (int i = 0; i < checkedListAddresses.size(); i++) {

                List<Address> aTmp = new ArrayList<Address>();

                // Long.parseLong expects the decimal id strings that the rest of this class
                // stores.
                aTmp.addAll(addressDao.queryBuilder()
                        .where(AddressDao.Properties.Id.eq(Long.parseLong(checkedListAddresses.get(i))))
                        .build().list());

                if (aTmp.size() <= 0) {

                    checkedListAddresses.remove(i);
                    // stay on the same index, the next entry moved into it
                    i--;
                }

            }

            // With three ids the text reads "3 " plus contact_count_txt; with exactly one it is
            // replaced by the singular contact_count_one_txt.
            if (checkedListAddresses.size() > 0) {

                unselect.setVisibility(View.VISIBLE);
                count_container.setVisibility(View.VISIBLE);
                count.setText(checkedListAddresses.size() + " " + getString(R.string.contact_count_txt));
                if (checkedListAddresses.size() == 1) {
                    count.setText(checkedListAddresses.size() + " " + getString(R.string.contact_count_one_txt));
                }
            } else {

                unselect.setVisibility(View.INVISIBLE);
                count_container.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens a dialog listing the selected contacts with their checkboxes. Both OK and back end in
     * onCancel, which refreshes the main list so checkboxes unchecked in the dialog show there
     * too.
     */
    private void showSelected() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_selectedcontacts, null);

        ListView listView = (ListView) convertView.findViewById(R.id.listView);

        mAdapterSelected = new ArrAdapterSelected();
        listView.setAdapter(mAdapterSelected);
        // Must run after mAdapterSelected is created, because loadSelected calls
        // notifyDataSetChanged on it.
        loadSelected();

        alert.setView(convertView);
        alert.setTitle(getString(R.string.contact_selected));
        alert.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // cancel, not dismiss, so the OnCancelListener below also runs for the OK button.
                dialog.cancel();
            }
        });

        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                mAdapter.notifyDataSetChanged();

            }
        });

        alert.show();
    }

    /**
     * Fetches the rows whose ids are in the shared selection and then re-sorts them by sort
     * string. Unlike the main list, this comparison is case sensitive.
     */
    private void loadSelected() {

        addressListSelected.clear();
        addressListSelected.addAll(addressDao.queryBuilder()
                .where(AddressDao.Properties.Id.in(checkedListAddresses))
                .orderAsc(AddressDao.Properties.LastName, AddressDao.Properties.FirstName)
                .build().list());

        Collections.sort(addressListSelected, new Comparator<Address>() {
            @Override
            public int compare(Address a1, Address a2) {
                return a1.getSortString().compareTo(a2.getSortString());
            }
        });

        mAdapterSelected.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Puts the activity's toolbar back in place before the fragment pauses, so another screen
        // does not inherit a toolbar left offset by hideToolbar.
        showToolbar();
        super.onPause();
    }

    public void setFragmentContacs(FragmentContacts fragmentContacs) {
        this.fragmentContacs = fragmentContacs;
    }

    /**
     * Caches a row's child views on its tag, so a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        TextView name;
        TextView city;
        ImageView letterView;
        CheckBox checked;
        ImageView cloud;
        LinearLayout layout;
    }

    /**
     * Each handler below checks that the fragment is still attached to a running activity before
     * touching views, and uses runOnUiThread so the reload runs on the main thread whichever
     * thread posted the event.
     */
    @Subscribe
    public void handleButtonPress(final EventAddressInserted event) {

        if (getActivity() != null
                && getActivity().isFinishing() == false
                && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    loadAddressesFromDb(false);
                    // After the reload, looks up the new contact's position and scrolls it into
                    // view.
                    int pos = mAdapter.positionOf(event.id);
                    recyclerView.smoothScrollToPosition(pos);
                }
            });
        }
    }

    @Subscribe
    public void handleButtonPress(final EventLogin event) {

        if (getActivity() != null
                && getActivity().isFinishing() == false
                && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    loadAddressesFromDb(false);
                }
            });
        }
    }

    @Subscribe
    public void handleButtonPress(final EventAddressUpdated event) {

        if (getActivity() != null
                && getActivity().isFinishing() == false
                && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    loadAddressesFromDb(false);
                }
            });
        }
    }

    @Subscribe
    public void handleButtonPress(final EventAddressDeleted event) {

        if (getActivity() != null
                && getActivity().isFinishing() == false
                && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    loadAddressesFromDb(false);
                }
            });
        }
    }

    @Subscribe
    public void handleButtonPress(final EventAddresseeLoaded event) {

        if (getActivity() != null
                && getActivity().isFinishing() == false
                && isAdded()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A sync has finished loading, so the list is rebuilt from the updated
                    // database and the spinner started by the complete load is stopped.
                    loadAddressesFromDb(false);

                    new Handler().post(runnableRefreshComplete);
                }
            });
        }
    }

    /**
     * Plain ListView adapter for the selection dialog over addressListSelected; items and ids are
     * just their positions.
     */
    public class ArrAdapterSelected extends BaseAdapter {

        @Override
        public int getCount() {

            return addressListSelected.size();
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

            final Address address = addressListSelected.get(position);
            final ViewHolder holder;

            // A recycled row already carries its ViewHolder in its tag; only a new row is inflated
            // and looked up.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.item_contact, null);

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.city = (TextView) convertView.findViewById(R.id.city);
                holder.letterView = (ImageView) convertView.findViewById(R.id.letter);
                holder.checked = (CheckBox) convertView.findViewById(R.id.check);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = address.nameOrCompanyForIst();

            holder.name.setText(name);
            holder.city.setLines(2);
            holder.city.setSingleLine(false);
            holder.city.setText(address.getFullAdressOneLine(false));

            holder.checked.setVisibility(View.VISIBLE);
            holder.letterView.setVisibility(View.INVISIBLE);
            // Every row starts checked because the list only holds selected contacts; the address
            // is put on the checkbox's tag for the click listener.
            holder.checked.setChecked(true);
            holder.checked.setTag(address);


            // Reads the state after the user's toggle and adds or removes the id string in the
            // shared selection, then refreshes the counter. The dialog list itself is not
            // reloaded, so an unchecked row stays visible and can be checked again.
            holder.checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;

                    boolean checked = checkBox.isChecked();

                    Address address = (Address) v.getTag();

                    if (checked) {
                        checkBox.setChecked(true);
                        checkedListAddresses.add("" + address.getId());
                        setPickedCount();
                    } else {
                        checkBox.setChecked(false);
                        checkedListAddresses.remove("" + address.getId());
                        setPickedCount();
                    }
                }
            });

            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ends event delivery that began in onCreateView, so reload handlers no longer run against
        // a destroyed view.
        BusProvider.getInstance().unregister(this);

    }

}
