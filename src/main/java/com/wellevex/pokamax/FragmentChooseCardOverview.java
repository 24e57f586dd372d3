package com.wellevex.pokamax;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.CenteredImageSpan;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.SlidingTabLayout;

/**
 * Hosts two tabs, normal postcards and greeting cards, each a FragmentChooseCard, plus a search
 * bar that replaces the action bar while shown.
 */
public class FragmentChooseCardOverview extends Fragment {

	private Utils utils;

	private EditText searchInput;
	private ImageView searchBack;
	private ImageView searchDelete;
	private LinearLayout searchView;
	private MenuItem searchItem;

	// Declare Variables
	private ViewPager pager;
	private ViewPagerAdapter adapter;
	private SlidingTabLayout tabs;

	private FragmentChooseCard fragmentChooseCardNormal;
	private FragmentChooseCard fragmentChooseCardGreeting;

	/**
	 * Must match the length of the titles array and the two branches of ViewPagerAdapter.getItem.
	 */
	private int Numboftabs = 2;

	private String imageUri;
	private Long postcardId;

	/**
	 * postcardId is unboxed by putLong, so it must not be null.
	 */
	public static FragmentChooseCardOverview newInstance(final String imageUri, final Long postcardId) {
		FragmentChooseCardOverview f = new FragmentChooseCardOverview();

		// Supply image uri and postcard id as arguments.
		Bundle args = new Bundle();
		args.putString("IMAGEURI", imageUri);
		args.putLong("POSTCARDID", postcardId);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View v = inflater.inflate(R.layout.fragment_choosecard_overview, container, false);

		utils = new Utils(getActivity());

		// A missing argument yields null for the uri and -1 for the id.
		imageUri = getArguments().getString("IMAGEURI", null);
		postcardId = getArguments().getLong("POSTCARDID", -1L);

		// Both tabs receive the same image and postcard id and differ only in product type.
		fragmentChooseCardNormal = FragmentChooseCard.newInstance(Postcard.PRODUCT_POSTCARD_NORMAL, imageUri, postcardId);
		fragmentChooseCardGreeting = FragmentChooseCard.newInstance(Postcard.PRODUCT_POSTCARD_NORMAL_GREETING, imageUri, postcardId);

		// Assign the Titles to a string array
		CharSequence[] titles = new CharSequence[] { getString(R.string.choosecard_normal), getString(R.string.choosecard_greeting) };

		pager = (ViewPager) v.findViewById(R.id.pager);

		searchView = (LinearLayout) v.findViewById(R.id.search_view);
		searchBack = (ImageView) v.findViewById(R.id.search_view_back);
		searchDelete = (ImageView) v.findViewById(R.id.search_view_delete);
		searchInput = (EditText) v.findViewById(R.id.search_view_input);
		setSearch();

		// Creating The ViewPagerAdapter and Passing Fragment Manager
		adapter = new ViewPagerAdapter(getChildFragmentManager(), titles, Numboftabs);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(final int state) {
			}

			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
				filterText("");
				hideSearch();
			}

			@Override
			public void onPageSelected(final int position) {
			}
		});

		// Assigning ViewPager View and setting the adapter
		pager.setAdapter(adapter);

		// Assiging the Sliding Tab Layout View
		tabs = (SlidingTabLayout) v.findViewById(R.id.tabs);
		tabs.setCustomTabView(R.layout.item_tab, 0);
		tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true,
										// This makes the tabs Space Evenly in
										// Available width

		// Setting Custom Color for the Scroll bar indicator of the Tab View
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(final int position) {
				return getResources().getColor(R.color.white);
			}
		});

		// Setting the ViewPager For the SlidingTabsLayout
		tabs.setViewPager(pager);

		return v;
	}

	private void setSearch() {

		MaterialRippleLayout.on(searchBack).rippleOverlay(true).rippleHover(true).rippleColor(getResources().getColor(R.color.blue))
				.rippleAlpha(0.2f).rippleDuration(150).create();

		MaterialRippleLayout.on(searchDelete).rippleOverlay(true).rippleHover(true).rippleColor(getResources().getColor(R.color.blue))
				.rippleAlpha(0.2f).rippleDuration(150).create();

		searchBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				searchInput.setText("");
				hideSearch();
			}
		});

		// Hidden until the input holds text; onTextChanged toggles it.
		searchDelete.setVisibility(View.GONE);
		searchDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				searchInput.setText("");
			}
		});

		// action on search
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
				utils.closeKeyboard(searchInput);
				// Returning false leaves the editor action unconsumed, so default handling still
				// runs after the keyboard closes.
				return false;
			}
		});

		// search
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				if (s.length() > 0) {
					searchDelete.setVisibility(View.VISIBLE);
				} else {
					searchDelete.setVisibility(View.GONE);
				}

				filterText(s.toString());
			}

			@Override
			public void afterTextChanged(final Editable s) {

			}
		});
	}

	private void filterText(final String text) {
		// the adapters are not filtered
		if (pager.getCurrentItem() == 0) {
			if (fragmentChooseCardNormal != null && fragmentChooseCardNormal.mAdapter != null) {
			}
		}
		if (pager.getCurrentItem() == 1) {
			if (fragmentChooseCardGreeting != null && fragmentChooseCardGreeting.mAdapter != null) {
			}
		}
	}

	public void showSearch() {
		// make the keyboard pop up
		searchInput.requestFocus();
		utils.showKeyboard(searchInput);
		((AppCompatActivity) getActivity()).getSupportActionBar().hide();
		searchView.setVisibility(View.VISIBLE);
	}

	public void hideSearch() {
		((AppCompatActivity) getActivity()).getSupportActionBar().show();
		// Clearing the text fires the text watcher, which hides the delete button and calls
		// filterText with an empty string.
		searchInput.setText("");
		searchView.setVisibility(View.INVISIBLE);
		utils.closeKeyboard(searchInput);
	}

	public Boolean searchIsShowing() {
		// hideSearch uses INVISIBLE, so only VISIBLE counts as showing.
		if (searchView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// analytics
		Analytics.getInstance(getActivity()).analyze_Page("ActivityMain.FragmentChooseCard");

		// set elevation
		((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).setTitle(R.string.menu_newcard);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// set elevation for search
		((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(3f);
	}

	public class ViewPagerAdapter extends FragmentStatePagerAdapter {

		CharSequence Titles[]; // This will Store the Titles of the Tabs which
								// are Going to be passed when ViewPagerAdapter
								// is created
		int NumbOfTabs; // Store the number of tabs, this will also be passed
						// when the ViewPagerAdapter is created

		// Build a Constructor and assign the passed Values to appropriate values
		// in the class
		public ViewPagerAdapter(final FragmentManager fm, final CharSequence mTitles[], final int mNumbOfTabsumb) {
			super(fm);

			this.Titles = mTitles;
			this.NumbOfTabs = mNumbOfTabsumb;

		}

		// This method return the fragment for the every position in the View
		// Pager
		@Override
		public Fragment getItem(final int position) {

			// Any position other than 0 returns the greeting fragment. The same instances created
			// in onCreateView are returned each time.
			if (position == 0) {
				return fragmentChooseCardNormal;
			} else {
				return fragmentChooseCardGreeting;
			}
		}

		@Override
		public CharSequence getPageTitle(final int position) {

			// The leading space is replaced by the icon span over range 0 to 1; for example,
			// "Greeting" becomes " GREETING" with the icon at index 0.
			SpannableString spannableString = new SpannableString(" " + Titles[position].toString().toUpperCase());
			CenteredImageSpan centeredImagePrintingSpan = new CenteredImageSpan(getActivity(), R.drawable.ic_postcard_tab);
			// Position 1 gets the folded card icon; every other position keeps the postcard icon.
			if (position == 1) {
				centeredImagePrintingSpan = new CenteredImageSpan(getActivity(), R.drawable.ic_folded_card_tab);
			}
			spannableString.setSpan(centeredImagePrintingSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return spannableString;
		}

		// This method return the Number of tabs for the tabs Strip

		@Override
		public int getCount() {
			// Titles must hold at least this many entries, since getPageTitle indexes it by
			// position.
			return NumbOfTabs;
		}
	}
}
