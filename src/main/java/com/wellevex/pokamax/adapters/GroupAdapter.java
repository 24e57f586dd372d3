/*
 * Shows a list of groups with a letter avatar and member count, either to open a group or, in pick
 * mode, to tick groups for selection. addGroups replaces the visible list, a full copy used by
 * filter, and the member counts keyed by group id; filter and deleteContact then narrow or shrink
 * the visible list from that copy. In pick mode the checkboxes read and write the shared
 * ActivityPickContactOrGroup.checkedListGroups and report each change to the fragment through
 * setPickedCount. setEmptyView must be called before the first addGroups.
 */
package com.wellevex.pokamax.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.balysv.materialripple.MaterialRippleLayout;
import com.wellevex.pokamax.ActivityGroup;
import com.wellevex.pokamax.ActivityPickContactOrGroup;
import com.wellevex.pokamax.FragmentContactsGroups;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.Gruppe;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.views.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private Activity ctx;
    private ArrayList<Gruppe> groupList;
    /**
     * Full list from the last addGroups; filter rebuilds groupList from it, so removals must be
     * made here as well as in groupList.
     */
    private ArrayList<Gruppe> unfilteredGroupList;
    /**
     * Member counts as decimal strings keyed by the group id turned into a string;
     * onBindViewHolder reads them for the label and the checkbox handler parses them with
     * Integer.parseInt.
     */
    private HashMap<String, String> countList;
    private View emptyView;
    private User user;

    /**
     * When true, rows show a checkbox in place of the avatar, and a tap toggles selection instead
     * of opening the group.
     */
    private Boolean pick = false;

    private FragmentContactsGroups fcg;

    public GroupAdapter(Activity ctxx, FragmentContactsGroups fcgg, Boolean pickkk) {
        this.ctx = ctxx;
        this.pick = pickkk;
        fcg = fcgg;

        // Read only by addGroups, to decide whether the empty view also shows the login hint.
        user = new User(ctx);

        groupList = new ArrayList<>();
        unfilteredGroupList = new ArrayList<>();
        countList = new HashMap<>();
    }

    @Override
    public String getTextToShowInBubble(int pos) {

        // Reads groupList, so the fast-scroll bubble follows the filtered rows rather than the
        // full list.
        return groupList.get(pos).getFirstLetter();
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * Dereferences emptyView at once, so setEmptyView must come first; an empty list shows the
     * empty view, plus the login hint when the user is not logged in.
     */
    public void addGroups(List<Gruppe> cl, HashMap<String, String> hm) {
        if (cl.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);

            TextView ev_login = (TextView)emptyView.findViewById(R.id.ev_login);
            if(!user.getIsLoggedIn()){
                ev_login.setVisibility(View.VISIBLE);
            }else{
                ev_login.setVisibility(View.GONE);
            }
        }

        // All three collections are cleared and refilled, so each call replaces the previous data
        // instead of appending to it.
        groupList.clear();
        unfilteredGroupList.clear();
        countList.clear();

        groupList.addAll(cl);
        unfilteredGroupList.addAll(groupList);
        countList.putAll(hm);
        notifyDataSetChanged();
    }

    /**
     * Removes the group by id from both lists: the full copy so a later filter cannot bring it
     * back, and the visible list with notifyItemRemoved so the row animates out. If the group is
     * hidden by the current filter, only the copy changes.
     */
    public void deleteContact(Gruppe g) {
        for (int i = 0; i < unfilteredGroupList.size(); i++) {
            if (unfilteredGroupList.get(i).getId().equals(g.getId())) {
                unfilteredGroupList.remove(i);
                break;
            }
        }
        // A negative position means the group is not in the visible list, so there is no row to
        // remove.
        int position = positionOf(g);
        if (position < 0) {
            return;
        }
        groupList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Matches by id rather than by object identity, so a separately loaded Gruppe with the same id
     * is still found; returns -1 when none matches.
     */
    private int positionOf(Gruppe c) {
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getId().equals(c.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hands out the adapter's own map, so changes made through it show in later binds.
     */
    public HashMap<String, String> getCountList(){
        return countList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new ViewHolderReg(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns 1 for every position, so this branch runs for every row.
        if (getItemViewType(position) == 1) {
            ViewHolderReg holderReg = (ViewHolderReg) holder;
            Gruppe data = groupList.get(position);


            ColorGenerator generator = ColorGenerator.MATERIAL;

            // The name is wrapped in bold tags and parsed as HTML to draw it bold.
            holderReg.name.setText(Html.fromHtml("<b>" + data.getName() + "</b>"));


            // The colour is derived from the upper-cased first letter, so groups that start with
            // the same letter share an avatar colour.
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(data.getFirstLetter().toUpperCase(), generator.getColor(data.getFirstLetter().toUpperCase().toUpperCase()));
            holderReg.letterView.setImageDrawable(drawable);

            // A count of "1" replaces the label with the singular string below; for example "3"
            // keeps the plural string.
            holderReg.count.setText(countList.get("" + data.getId()) + " " + ctx.getString(R.string.group_members));

            //Singular label if the group has exactly one member
            if (countList.get("" + data.getId()).equalsIgnoreCase("1")) {
                holderReg.count.setText(countList.get("" + data.getId()) + " " + ctx.getString(R.string.group_members_single));
            }


            if (pick == false) {
                holderReg.checked.setVisibility(View.GONE);
                holderReg.letterView.setVisibility(View.VISIBLE);
            } else {
                holderReg.letterView.setVisibility(View.INVISIBLE);
                holderReg.checked.setVisibility(View.VISIBLE);
                // Rows are recycled, so the tick is reset from the shared selection on every bind
                // rather than kept in the view.
                if (ActivityPickContactOrGroup.checkedListGroups.contains("" + data.getId())) {
                    holderReg.checked.setChecked(true);
                } else {
                    holderReg.checked.setChecked(false);
                }

                // The tag carries the group bound now, so the listener works on the right group
                // after the view is recycled for another row.
                holderReg.checked.setTag(data);
                holderReg.checked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gruppe data = (Gruppe) v.getTag();
                        CheckBox cb = (CheckBox) v;
                        Boolean isChecked = cb.isChecked();

                        // A group with zero members cannot be picked: the tick is undone and a
                        // toast explains why.
                        if (Integer.parseInt(countList.get("" + data.getId())) <= 0) {
                            if (isChecked) {
                                cb.setChecked(false);

                            }

                            Toast.makeText(ctx, R.string.group_choose_nomember, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The id is stored as a string, the same form used by the check on bind.
                        if (isChecked) {
                            cb.setChecked(true);
                            ActivityPickContactOrGroup.checkedListGroups.add("" + data.getId());
                            fcg.setPickedCount();
                        } else {
                            cb.setChecked(false);
                            ActivityPickContactOrGroup.checkedListGroups.remove("" + data.getId());
                            fcg.setPickedCount();
                        }
                    }
                });

                holderReg.layout.setTag(data);
                // A long press in pick mode opens the group screen for the tagged group.
                holderReg.layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Gruppe data = (Gruppe) v.getTag();

                        Intent intent = new Intent(ctx, ActivityGroup.class);
                        intent.putExtra("GROUPID", data.getId());
                        ctx.startActivity(intent);
                        return false;
                    }
                });

                // The ripple wraps the row layout, so the path goes row layout, ripple wrapper,
                // item RelativeLayout, and child index 1 of that is taken as the checkbox.
                // Clicking it keeps the no-member rule and selection bookkeeping in one place.
                // This listener replaces the one set in ViewHolderReg.
                holderReg.layout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        ((CheckBox)((RelativeLayout)((MaterialRippleLayout)((LinearLayout)v).getParent()).getParent()).getChildAt(1)).performClick();
                    }
                });
            }
        }
    }

    /**
     * Case-insensitive substring match on the group name; for example "fam" keeps "Family" and "My
     * Family". Empty text restores the full list.
     */
    public void filter(String text) {
        String searchtext = text.toLowerCase();
        groupList.clear();
        if (searchtext.length() <= 0) {
            groupList.addAll(unfilteredGroupList);
        } else {
            for (int i = 0; i < unfilteredGroupList.size(); i++) {
                if (unfilteredGroupList.get(i).getName().toLowerCase().contains(searchtext)) {
                    groupList.add(unfilteredGroupList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public Gruppe getItem(int pos) {
        return groupList.get(pos);
    }

    private class ViewHolderReg extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView count;
        private TextView name;
        private ImageView letterView;
        private CheckBox checked;
        private LinearLayout layout;

        public ViewHolderReg(RelativeLayout itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            letterView = (ImageView) itemView.findViewById(R.id.letter);
            // The member-count label uses the view with id city in item_group.
            count = (TextView) itemView.findViewById(R.id.city);
            checked = (CheckBox) itemView.findViewById(R.id.check);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);

            // Wraps layout in a MaterialRippleLayout; the pick-mode row click depends on this
            // extra parent.
            MaterialRippleLayout.on(layout)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .rippleColor(ctx.getResources().getColor(R.color.blue))
                    .rippleAlpha(0.2f)
                    .rippleDuration(150)
                    .create();

            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Outside pick mode a tap opens the group; getLayoutPosition indexes the filtered
            // groupList, which is the list the rows show.
            if(pick == false){
                Gruppe data = groupList.get(getLayoutPosition());

                Intent intent = new Intent(ctx, ActivityGroup.class);
                intent.putExtra("GROUPID", data.getId());
                ctx.startActivity(intent);
            }
        }
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public int getItemViewType(int position) {

            // A single view type; onBindViewHolder only binds rows of type 1.
            return 1;

    }
}
