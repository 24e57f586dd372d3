/*
 * Lets the user create or edit a group of contacts (Gruppe) kept in the local greenDAO database,
 * showing its members in a parallax list under a header with the group name, a round first-letter
 * image and a member count. onCreate sets up the DAOs, views and listeners, then either loads an
 * existing group from the "GROUPID" extra or makes a new unsaved one. onResume and
 * onActivityResult rebuild the shared aidList and addressList through loadAddressesForGroup.
 * Picker results on request code 1 are diffed against aidList to add or remove link rows, and each
 * change is also sent through Api. Saving or going back with no members opens a
 * delete-confirmation dialog instead of closing.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventGroupUpdated;
import com.wellevex.pokamax.database.Address;
import com.wellevex.pokamax.database.AddressDao;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.GroupAddress;
import com.wellevex.pokamax.database.GroupAddressDao;
import com.wellevex.pokamax.database.Gruppe;
import com.wellevex.pokamax.database.GruppeDao;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.views.ButtonFloat;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityGroup  extends AppCompatActivity {

    private ImageView back, ok;
    private ButtonFloat add, delete;
    private EditText name;
    private TextView a_name, a_count;
    private ParallaxListView listView;
    private ColorGenerator generator;
    private ImageView letterView;


    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private GruppeDao groupDao;


    private GroupAddressDao groupAddressDao;
    private AddressDao addressDao;

    /**
     * Group being edited; assigned in onCreate's GROUPID branch, so the TextWatcher and setHeader
     * only work once that branch has run.
     */
    private Gruppe group;

    /**
     * Members sorted by first name; when the group has none it holds one hidden placeholder
     * Address, so the list shows a single invisible row.
     */
    private ArrayList<Address> addressList= new ArrayList<Address>();
    /**
     * Member address ids as decimal strings, the form the picker receives and the `in` query
     * takes; its size decides whether save and back close the screen or warn.
     */
    private ArrayList<String> aidList= new ArrayList<String>();
    private ArrAdapter mAdapter;

    private Api api;
    private View headerView;
    /**
     * True for a new group and false for one loaded by id; save uses it to choose between update
     * and insert.
     */
    private Boolean upload=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);

        // All three DAOs come from one session over the shared Database instance.
        this.daoMaster = new DaoMaster(Database.getInstance(this).getDb());
        this.daoSession = daoMaster.newSession();
        groupDao = daoSession.getGruppeDao();
        groupAddressDao = daoSession.getGroupAddressDao();
        addressDao = daoSession.getAddressDao();

        api = new Api(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            back = (ImageView) toolbar.findViewById(R.id.back);
            ok = (ImageView) toolbar.findViewById(R.id.ok);
            TextView title = (TextView) toolbar.findViewById(R.id.title);
            title.setText(R.string.group_title);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    save();
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving a group with no members offers to delete it rather than just
                    // closing.
                    if(aidList.size()>0){
                        finish();
                    }else {
                        warningDelete();
                    }
                }
            });

        }
        LayoutInflater li = getLayoutInflater();
        // Inflated without a parent and added as the parallax header, so it takes list position 0.
        headerView = li.inflate(R.layout.header_group, null);

        name = (EditText) headerView.findViewById(R.id.name);
        a_name = (TextView) headerView.findViewById(R.id.a_name);
        a_count = (TextView) headerView.findViewById(R.id.count);
        letterView = (ImageView) headerView.findViewById(R.id.letter);




        add = (ButtonFloat) findViewById(R.id.add);
        delete = (ButtonFloat) findViewById(R.id.delete);



        listView = (ParallaxListView) findViewById(R.id.listView);
        listView.addParallaxedHeaderView(headerView);


        mAdapter = new ArrAdapter();
        listView.setAdapter(mAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.empty_view,null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.text);
        emptyText.setText(getString(R.string.contacts_emptyView));
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                // The header sits at position 0, so rows are offset by one: tapping the first
                // contact gives position 1, which maps to addressList index 0.
                Address a=addressList.get(position-1);

                // The child indexes follow the item_contact layout: child 0 is the letter image,
                // child 3 a LinearLayout whose child 0 is the name and child 1 holds the city.
                // Reordering that layout breaks these casts.
                RelativeLayout ll=(RelativeLayout)view;

                ImageView picc = (ImageView) ll.getChildAt(0);
                LinearLayout llR = (LinearLayout) ll.getChildAt(3);
                LinearLayout addressLayout=(LinearLayout) llR.getChildAt(1);
                TextView text = (TextView) llR.getChildAt(0);
                TextView cit = (TextView) addressLayout.getChildAt(0);
                // Each pair links a row view to a transition name so the scene transition can
                // animate it into the started activity.
                Pair<View, String> p1 = Pair.create((View)picc, getString(R.string.transition_contact_letter));
                Pair<View, String> p2 = Pair.create((View)text, getString(R.string.transition_contact_name));
                Pair<View, String> p3 = Pair.create((View)cit, getString(R.string.transition_contact_city));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        ActivityGroup.this, p1,  p2,  p3);
                Intent i=new Intent(ActivityGroup.this, ActivityContact.class);
                i.putExtra("ADDRESS", a);
                ActivityCompat.startActivity(ActivityGroup.this, i, options.toBundle());
            }
        });
        // The header views get the same transition names as the row views.
        ViewCompat.setTransitionName(a_name, getString(R.string.transition_contact_name));
        ViewCompat.setTransitionName(a_count, getString(R.string.transition_contact_city));
        ViewCompat.setTransitionName(letterView, getString(R.string.transition_contact_letter));

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke renames the group in memory only and redraws the header; it
                // reaches the database only through save or the insert in onActivityResult.
                group.setName(s.toString());
                setHeader();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        generator = ColorGenerator.MATERIAL;

        // For an existing group, setText runs after group is assigned, because it fires
        // onTextChanged, which dereferences group.
        if(getIntent().hasExtra("GROUPID")){
            group = groupDao.load(getIntent().getExtras().getLong("GROUPID"));
            setHeader();
            upload=false;
            name.setText(group.getName());
        }else {
            // A new group is not stored yet and its id stays null. The default name appears only
            // as a hint, so the field starts empty.
            group=new Gruppe();
            group.setName(getString(R.string.group_newname));
            name.setHint(group.getName());

        }








        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent=new Intent(ActivityGroup.this,ActivityPickContactOrGroup.class);
                myIntent.putExtra("PICKGROUP", false);
                // Passes the current member ids so the picker can pre-check them; request code 1
                // is matched in onActivityResult.
                myIntent.putExtra("CHECKEDLISTADDRESSES", aidList);
                startActivityForResult(myIntent, 1);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(ActivityGroup.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                alert.setTitle(getString(R.string.group_delete_title));
                alert.setMessage(R.string.group_delete);
                alert.setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        api.deleteGroup(group);
                        finish();
                    }
                });
                alert.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                alert.show();
            }
        });

        // onResume also calls this, so on first start the members load twice.
        loadAddressesForGroup();
    }

    /**
     * Closes only when the group has members. A loaded group is updated; otherwise Api inserts it
     * only if no group already has the same name, compared case-insensitively. If a same-named
     * group exists, the insert is skipped but the screen still closes.
     */
    private void save(){
        if(aidList.size()>0){
            if(group.getId()!=null && !upload){
                api.updateGroup(group);
            }else {
                if(existsGroupWithname(group.getName())==null){
                    api.insertGroup(group);
                }
            }
            finish();
        }else {
            warningDelete();
        }

    }


    /**
     * Custom confirmation dialog: cancel closes it, and confirm deletes the group through Api and
     * finishes the activity.
     */
    private void warningDelete(){
        final Dialog dialog = new Dialog(this);

        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_delete_group, null);
        TextView cancel = (TextView) view.findViewById(R.id.delete_group_cancel);
        TextView send = (TextView) view.findViewById(R.id.delete_group_send);
        MaterialRippleLayout.on(cancel)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(send)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(.2f)
                .rippleDuration(150)
                .create();
        dialog.setContentView(view);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                api.deleteGroup(group);
                finish();
            }
        });
        dialog.show();
    }
    /**
     * The uppercased first letter is both the drawn text and the colour key, so a given letter
     * always gets the same MATERIAL colour. generator must be set first, which onCreate does
     * before its first call.
     */
    private void setHeader(){
        a_name.setText(group.getName());
        TextDrawable drawableRoundG = TextDrawable.builder()
                .buildRound(group.getFirstLetter().toUpperCase().toUpperCase(), generator.getColor(group.getFirstLetter().toUpperCase().toUpperCase()));
        letterView.setImageDrawable(drawableRoundG);
    }

    private void loadAddressesForGroup(){
        // Clearing the session cache makes the queries below read current rows instead of entities
        // cached earlier, for example before another screen changed them. The DAOs are fetched
        // again afterwards.
        daoSession.clear();
        this.addressDao = daoSession.getAddressDao();
        this.groupAddressDao = daoSession.getGroupAddressDao();
        List<GroupAddress> list = new ArrayList<GroupAddress>();
        aidList.clear();
        addressList.clear();
        // A group without an id has no link rows, so both lists stay empty and only the
        // placeholder path below applies.
        if(group.getId()!=null){
            list.addAll(groupAddressDao.queryBuilder().where(
                    GroupAddressDao.Properties.GroupId.eq(group.getId())).build().list());

            for(int i=0;i<list.size();i++){
                aidList.add(""+list.get(i).getAddressId());
            }

            // Second query: load the addresses whose id appears in the link rows, ordered by
            // FirstName.
            addressList.addAll(addressDao.queryBuilder()
                    .where(AddressDao.Properties.Id.in(aidList))
                    .orderAsc(AddressDao.Properties.FirstName)
                    .build()
                    .list());
        }
        // With 3 members this shows "3 " plus the plural string; the branches below override it
        // for 1 (singular string) and 0.
        a_count.setText(addressList.size() + " " + getString(R.string.group_members));

        if(addressList.size()==1){
            a_count.setText("1 " + getString(R.string.group_members_single));
        }
        if(addressList.size()<=0) {
            Address a=new Address();
            a.setVisible(false);
            addressList.add(a);
            a_count.setText("0 " + getString(R.string.group_members));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent concontact) {
        super.onActivityResult(requestCode, resultCode, concontact);
        // Same cache reset as in loadAddressesForGroup, so the diff below works on fresh link
        // rows.
        daoSession.clear();
        this.addressDao = daoSession.getAddressDao();
        this.groupAddressDao = daoSession.getGroupAddressDao();

        // result of the contact picker
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The first picker result for a new group stores it locally and through Api. If a
                // group with that name already exists, its id is adopted instead, so the picked
                // members are merged into the existing group.
                if(group.getId()==null){
                    if(existsGroupWithname(group.getName())==null){
                        group.setId(groupDao.insertOrReplace(group));
                        api.insertGroup(group);
                    }else {
                        group.setId(existsGroupWithname(group.getName()).getId());
                    }

                }

                ArrayList<String> checked = new ArrayList<String>();
                checked.addAll(concontact.getStringArrayListExtra("CHECKEDLISTADDRESSES"));

                // Set difference against the current members: with aidList [1,2] and checked
                // [2,3], toAdd becomes [3] and toDelete becomes [1].
                ArrayList<String> toAdd = new ArrayList<String>(checked);
                ArrayList<String> toDelete = new ArrayList<String>(aidList);

                toAdd.removeAll(aidList);
                toDelete.removeAll(checked);

                for (int i = 0; i < toAdd.size(); i++) {
                    GroupAddress groupaddress = new GroupAddress();
                    groupaddress.setGroupId(group.getId());
                    groupaddress.setAddressId(Long.parseLong(toAdd.get(i)));
                    // For each added member, a link row is written, then the address gets a new
                    // updated_at and is sent through Api.
                    groupAddressDao.insertOrReplace(groupaddress);

                    Address ax=addressDao.load(Long.parseLong(toAdd.get(i)));
                    ax.setUpdated_at(new Date());
                    api.updateAdress(ax);
                }

                // One bulk delete removes this group's link rows for every id in toDelete without
                // detaching cached entities. The loop after it timestamps and sends each removed
                // address, skipping ids whose address no longer exists.
                QueryBuilder<GroupAddress> qb=groupAddressDao.queryBuilder();
                qb.where(GroupAddressDao.Properties.GroupId.eq(group.getId()),
                        GroupAddressDao.Properties.AddressId.in(toDelete));
                qb.buildDelete().executeDeleteWithoutDetachingEntities();

                for (int i = 0; i < toDelete.size(); i++) {
                    Address ax=addressDao.load(Long.parseLong(toDelete.get(i)));
                    if(ax!=null){
                        ax.setUpdated_at(new Date());
                        api.updateAdress(ax);
                    }

                }

                // Rebuilds both lists and the count from the updated link rows.
                loadAddressesForGroup();
            }
            // The update event is posted for every result on request code 1, including a cancelled
            // picker.
            BusProvider.getInstance().post(new EventGroupUpdated(null));
        }

    }

    /**
     * Matches names case-insensitively by comparing SQL upper(name) with the Java-uppercased
     * argument. Returns the first match, or null if none; the query's list() runs twice when a
     * match exists.
     */
    private Gruppe existsGroupWithname(String name){

        Query<Gruppe> query = groupDao.queryBuilder().where(
                new WhereCondition.StringCondition("upper(name) = ?", name.toUpperCase())).build();
        if(query.list().size()>0){

            return query.list().get(0);
        }

        return null;
    }



    /**
     * Binds addressList to rows; getItem and getItemId both just return the position.
     */
    private class ArrAdapter extends BaseAdapter {
        public ArrAdapter() {
            super();

        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Address a = addressList.get(position);

            ViewHolder holder;
            // Rows are recycled: a new view caches its children in a ViewHolder stored as the tag,
            // and a reused view reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater li = getLayoutInflater();
                convertView = li.inflate(R.layout.item_contact, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.city = (TextView) convertView.findViewById(R.id.city);
                holder.letterView = (ImageView) convertView.findViewById(R.id.letter);
                holder.cloud = (ImageView) convertView.findViewById(R.id.cloud);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ColorGenerator generator = ColorGenerator.MATERIAL;

            // Hidden placeholder rows skip all data binding.
            if(a.getVisible()){
                holder.name.setText(a.nameOrCompanyForIst());
                holder.city.setText(a.getCity());
                TextDrawable extraDrawable = TextDrawable.builder().buildRound(a.getFirstLetter().toUpperCase(), generator.getColor(a.getFirstLetter().toUpperCase()));
                holder.letterView.setImageDrawable(extraDrawable);
                // The cloud icon shows only when external_id is non-null and at most zero: 5 hides
                // it, 0 shows it, and null hides it.
                if(a.getExternal_id()!=null){
                    if(a.getExternal_id().intValue()>0){
                        holder.cloud.setVisibility(View.INVISIBLE);
                    }else {
                        holder.cloud.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.cloud.setVisibility(View.INVISIBLE);
                }
                if(a.hasAvatar()){
                    // The avatar is loaded with a circle crop, and the letter drawable stands in
                    // while loading, on error and when the source is null.
                    Glide.with(ActivityGroup.this).load(a.getAvatar()).apply(RequestOptions.circleCropTransform()).fallback(extraDrawable)
                            .error(extraDrawable)
                            .placeholder(extraDrawable).into(holder.letterView);
                }else {
                    holder.letterView.setImageDrawable(extraDrawable);
                }

            }


            // Visibility is reset on every call because a recycled view may come from a
            // placeholder row. INVISIBLE still keeps the row's space.
            if(a.getVisible()){
                convertView.setVisibility(View.VISIBLE);
            }else {
                convertView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

    }

    /**
     * Reloads members each time the screen returns to the foreground and records a page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAddressesForGroup();
        Analytics.getInstance(this).analyze_Page("ActivityGroup");
    }

    /**
     * Per-row cache of child views, kept in the row's tag.
     */
    class ViewHolder {
        TextView name,city;
        ImageView cloud, letterView;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
