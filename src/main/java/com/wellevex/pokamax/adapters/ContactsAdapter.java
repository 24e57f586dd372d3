/*
 * Lists contact addresses in a RecyclerView that can be filtered by typed words and that supplies
 * letters for a fast-scroll bubble. addContacts fills both a working list and an unfiltered copy.
 * filter rebuilds the working list from that copy, and deleteContact removes from both, so a later
 * filter does not bring a deleted entry back. In normal mode a row tap opens the contact screen
 * with a shared-element transition. In pick mode rows show a checkbox whose state is kept as id
 * strings in a static collection on the pick activity, and the fragment refreshes its picked count
 * after each change.
 */
package com.wellevex.pokamax.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellevex.pokamax.ActivityContact;
import com.wellevex.pokamax.ActivityPickContactOrGroup;
import com.wellevex.pokamax.FragmentContacsAll;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.database.Address;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter{
	/**
	 * Rows currently shown after filtering; every position-based method, including the bubble text
	 * and getItem, indexes into this list.
	 */
	private ArrayList<Address> addressList;
	/**
	 * Full set from the last addContacts call; filter always starts from this copy.
	 */
	private ArrayList<Address> unfilteredAddressList;
	private Activity ctx;		
	/**
	 * Set once at construction; it switches rows between opening the contact and toggling a
	 * selection checkbox.
	 */
	private Boolean pick = false;
	private FragmentContacsAll fca;
	/**
	 * Decides which section label the fast-scroll bubble shows; binding reads the sort mode from
	 * Utils instead when deciding whether to show days until the birthday.
	 */
	private int sortMode = Utils.SORT_MODE_NAME;
	private Utils utils;
	private View emptyView;
	private User user;


	public ContactsAdapter(Activity ctx,FragmentContacsAll fca, Boolean pick) {
		this.ctx = ctx;
		this.pick = pick;
		this.fca = fca;
		utils = new Utils(ctx);
		user = new User(ctx);
		this.addressList  = new ArrayList<Address>();
		this.unfilteredAddressList = new ArrayList<Address>();
	}


	@Override
	public String getTextToShowInBubble(int pos) {
		if (sortMode == Utils.SORT_MODE_NAME) {
			return addressList.get(pos).getSectionLetter(); 
		}else {
			return addressList.get(pos).getSectionLetterDate();
		}
	}

	public void setSortMode(int sortMode){
		this.sortMode = sortMode;
	}
	
	/**
	 * Needs to be set before addContacts, which changes this view's visibility on every call.
	 */
	public void setEmptyView(View emptyView){
		this.emptyView = emptyView;		
	}



	/**
	 * An empty list shows the empty view, and its login hint only when the user is not logged in.
	 * The unfiltered copy is refilled from the same items, so any earlier filter is dropped.
	 */
	public void addContacts(List<Address> list){
		if (list.size()>0) {
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			TextView tv = (TextView)emptyView.findViewById(R.id.ev_login);
			if (!user.getIsLoggedIn()) {
				tv.setVisibility(View.VISIBLE);
			}else{
				tv.setVisibility(View.GONE);
			}
		}
		addressList.clear();
		unfilteredAddressList.clear();
		addressList.addAll(list);
		unfilteredAddressList.addAll(addressList);
		notifyDataSetChanged();
	}

	/**
	 * Searches the shown list and the unfiltered copy separately by id, because a filter can make
	 * their positions differ; for example, a contact at index 5 of the full list may be row 0 on
	 * screen after filtering.
	 */
	public void deleteContact(Address a){
		int position = positionOf(a);
		addressList.remove(position);
		for (int i = 0; i < unfilteredAddressList.size(); i++) {
			if (unfilteredAddressList.get(i).getId().equals(a.getId())) {
				unfilteredAddressList.remove(i);
				break;
			}
		}
		notifyItemRemoved(position);
	}

	/**
	 * Matches by id rather than by object identity, so a different Address instance with the same
	 * id is still found.
	 */
	public int positionOf(Address a){
		for (int i = 0; i < addressList.size(); i++) {
			if (addressList.get(i).getId().equals(a.getId())) {
				return i;
			}
		}
		return RecyclerView.NO_POSITION;
	}
	
	public int positionOf(Long id){
		for (int i = 0; i < addressList.size(); i++) {
			if (addressList.get(i).getId().equals(id)) {
				return i;
			}
		}
		return RecyclerView.NO_POSITION;
	}

	@Override
	public int getItemViewType(int position) {
		// Only one row type exists, so onCreateViewHolder always builds a ViewHolderReg and the
		// branch in onBindViewHolder always runs.
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
		ViewHolderReg vhr = new ViewHolderReg(v);
		return vhr;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		int type = getItemViewType(position);

		if (type == 1) {
			ViewHolderReg vhReg = (ViewHolderReg) holder;
			Address a = addressList.get(position);			
			ColorGenerator generator = ColorGenerator.MATERIAL; 

			vhReg.name.setText(a.nameOrCompanyForIst());
			vhReg.city.setText(a.getCity() + " • ");

			String ort = a.getStreet();				
			// The birthday countdown is shown only in birthday sort mode, and the TextView is
			// passed in so getBirthdayInDays can work with that view as well.
			if (utils.getSortMode()==Utils.SORT_MODE_GEB) {
				vhReg.daystillbirthday.setVisibility(View.VISIBLE);
				vhReg.daystillbirthday.setText(a.getBirthdayInDays(ctx, vhReg.daystillbirthday));
			}else{
				vhReg.daystillbirthday.setVisibility(View.GONE);
			}
			
			vhReg.addressAddon.setText(ort);

			// Builds a round letter drawable whose colour comes from the uppercased first letter,
			// so contacts with the same initial get the same colour.
			TextDrawable drawable = TextDrawable.builder()
					.buildRound(a.getFirstLetter().toUpperCase(), generator.getColor(a.getFirstLetter().toUpperCase().toUpperCase()));



			// With an avatar, Glide loads it cropped to a circle and uses the letter drawable
			// while loading, on error and when the source is null; without an avatar the letter
			// drawable is set directly.
			if (a.hasAvatar()) {
				Glide
				.with(ctx)
				.load(a.getAvatar())
				.apply(RequestOptions.circleCropTransform())
				.fallback(drawable) // return the drawable in case given url is empty
				.error(drawable) // return the drawable in case loading has failed
				.placeholder(drawable) // return this drawable until image gets fully loaded
				.into(vhReg.letterView);
			}else{
				vhReg.letterView.setImageDrawable(drawable);
			}

			if (!pick) {
				vhReg.checked.setVisibility(View.GONE);
				vhReg.letterView.setVisibility(View.VISIBLE);

			}else{			
				// In pick mode the checkbox takes the avatar's place; INVISIBLE keeps the avatar's
				// space, so the row layout does not shift.
				vhReg.checked.setVisibility(View.VISIBLE);
				vhReg.letterView.setVisibility(View.INVISIBLE);
				// Checked state is restored from the static id collection on every bind, because a
				// recycled holder still carries the previous row's checkbox state.
				if (ActivityPickContactOrGroup.checkedListAddresses.contains(a.getId()+"")) {
					vhReg.checked.setChecked(true);
				}else{
					vhReg.checked.setChecked(false);
				}
				
				// The Address travels in the view tag so the listener can tell which contact was
				// clicked, even after the holder is rebound to another row.
				vhReg.checked.setTag(a);
				vhReg.checked.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						CheckBox c = (CheckBox)v;
						// When onClick runs the checkbox has already toggled itself, so isChecked
						// gives the new state; ids are stored as strings, so id 42 is kept as
						// "42".
						boolean value = c.isChecked();
						Address ac = (Address)v.getTag();
						if (value) {
							c.setChecked(true);
							ActivityPickContactOrGroup.checkedListAddresses.add(ac.getId()+"");
							fca.setPickedCount();
						}else{
							c.setChecked(false);
							ActivityPickContactOrGroup.checkedListAddresses.remove(ac.getId()+"");
							fca.setPickedCount();
						}
						
					}
				});
				vhReg.layout.setTag(a);
				// In pick mode a long press still opens the contact screen, this time without the
				// shared-element transition.
				vhReg.layout.setOnLongClickListener(new View.OnLongClickListener() {		
					@Override
					public boolean onLongClick(View v) {
						Address a = (Address)v.getTag();
		        		Intent intent = new Intent(ctx,ActivityContact.class);
		        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        		intent.putExtra("ADDRESS", a);		   			
		        		ctx.startActivity(intent);
						return true;
					}
				});
				// Replaces the holder's own click listener for this row, so tapping anywhere on
				// the row toggles the selection.
				vhReg.layout.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// the checkbox is the third child of the item's root layout
						LinearLayout ll = (LinearLayout)v;
						// The ripple wrapper created in the holder constructor sits between this
						// layout and the item root, which is why two getParent calls are needed;
						// changing the ripple setup or the item layout changes this path.
						MaterialRippleLayout rl =(MaterialRippleLayout) ll.getParent();
						RelativeLayout rl1 = (RelativeLayout)rl.getParent();
						CheckBox cb = (CheckBox)rl1.getChildAt(2);
						// performClick toggles the checkbox and runs its listener, so the id
						// collection and picked count update just as they do for a direct tap on
						// the checkbox.
						cb.performClick();
					}
				});

			}

		} 
	}

	public void filter(String text) {		
		addressList.clear();
		// Empty text restores every contact from the unfiltered copy.
		if(text.length() <= 0){
			addressList.addAll(unfilteredAddressList);
		}
		else{
			// Lowercases the text and splits it on runs of whitespace; each word must appear in
			// the first name, last name, company or one-line address, and different words may
			// match different fields. For example, "anna berlin" keeps a contact named Anna living
			// in Berlin but drops an Anna living elsewhere.
			String[] queryWords = text.toLowerCase().split("\\s+");

			for(int i=0; i<unfilteredAddressList.size(); i++){
				boolean matchesAll = true;
				for (int j = 0; j < queryWords.length; ++j) {
					String word = queryWords[j];
					if(!(unfilteredAddressList.get(i).getFirstName().toLowerCase().contains(word) || unfilteredAddressList.get(i).getLastName().toLowerCase().contains(word)) && !unfilteredAddressList.get(i).getCompany().toLowerCase().contains(word) && ! unfilteredAddressList.get(i).getFullAdressOneLine(false).toLowerCase().contains(word)){
						matchesAll = false;
						break;
					}
				}

				if (matchesAll) {
					addressList.add(unfilteredAddressList.get(i));
				}
			}
		}
		notifyDataSetChanged();
	}

	public Address getItem(int position){
		return addressList.get(position);
	}

	@Override
	public int getItemCount() {
		return addressList.size();
	}


	private class ViewHolderReg extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView name;
		private TextView city;
		private TextView daystillbirthday;
		private TextView addressAddon;
		private ImageView letterView;
		private ImageView cloud;
		private CheckBox checked;
		private RelativeLayout content;
		private LinearLayout layout;

		public ViewHolderReg(RelativeLayout v) {
			super(v);
			name = (TextView)v.findViewById(R.id.name);
			city = (TextView)v.findViewById(R.id.city);
			letterView = (ImageView)v.findViewById(R.id.letter);
			daystillbirthday = (TextView)v.findViewById(R.id.contact_item_address_daystillbirthday);
			cloud = (ImageView)v.findViewById(R.id.cloud);
			checked = (CheckBox)v.findViewById(R.id.check);
			layout = (LinearLayout)v.findViewById(R.id.layout);
			addressAddon = (TextView)v.findViewById(R.id.contact_item_address_addon);
			content = (RelativeLayout)v.findViewById(R.id.contact_item_content);

			MaterialRippleLayout.on(layout)
			.rippleOverlay(true)
			.rippleHover(true)
			.rippleColor(ctx.getResources().getColor(R.color.blue))
			.rippleAlpha(0.2f)
			.rippleDuration(150)
			.create();

			// These three views become the shared-element transition targets in onClick, in this
			// order: avatar, name, city.
			ArrayList<View> l = new ArrayList<View>();
			l.add(letterView);
			l.add(name);
			l.add(city);
			layout.setTag(l);
			layout.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// Does nothing in pick mode, where binding installs a different click listener on the
			// layout.
			if (!pick) {				
			
				@SuppressWarnings("unchecked")
				ArrayList<View> l = (ArrayList<View>)v.getTag();
				// getLayoutPosition selects the contact the row shows now, which follows the
				// current filtered list.
				Address a = addressList.get(getLayoutPosition());
				Pair<View, String> p1 = Pair.create(((ImageView)l.get(0)), ctx.getString(R.string.transition_contact_letter));
				Pair<View, String> p2 = Pair.create(((TextView)l.get(1)), ctx.getString(R.string.transition_contact_name));
				Pair<View, String> p3 = Pair.create(((TextView)l.get(2)), ctx.getString(R.string.transition_contact_city));

				@SuppressWarnings("unchecked")
				ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ctx, p1,p2,p3);

				Intent intent = new Intent(ctx,ActivityContact.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("ADDRESS", a);
				ActivityCompat.startActivity(ctx, intent, options.toBundle());

			}
		}

	}
}
