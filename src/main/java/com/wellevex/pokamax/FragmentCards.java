package com.wellevex.pokamax;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellevex.pokamax.utils.CenteredImageSpan;
import com.wellevex.pokamax.utils.Utils;
import com.wellevex.pokamax.views.SlidingTabLayout;

public class FragmentCards extends Fragment {

    /**
     * Must match the length of Titles and the two branches in getItem.
     */
    private int Numboftabs = 2;
    private Utils utils;
    private ViewPagerAdapter adapter;
    private SlidingTabLayout tabs;
    private ViewPager pager;

    private Boolean pick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_contacts, container, false);
        utils = new Utils(getActivity());
        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.

        CharSequence Titles[] = new CharSequence[]{getString(R.string.mycards_swipe_drafts), getString(R.string.mycards_swipe_orders)};

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) v.findViewById(R.id.pager);
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), Titles, Numboftabs);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) v.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.item_tab, 0);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.white);
            }
        });
        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

        return v;
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
        int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created


        // Build a Constructor and assign the passed Values to appropriate values in the class
        public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
            super(fm);

            this.Titles = mTitles;
            this.NumbOfTabs = mNumbOfTabsumb;

        }

        //This method return the fragment for the every position in the View Pager
        @Override
        public Fragment getItem(int position) {

            // Every position other than 0 yields the orders tab.
            if (position == 0) // if the position is 0 we are returning the drafts tab
            {
                Fragment myFragment = new FragmentCardsDrafts();
                return myFragment;
            } else {
                Fragment myFragment = new FragmentCardsOrders();
                return myFragment;
            }

        }

        // This method return the titles for the Tabs in the Tab Strip
        @Override
        public CharSequence getPageTitle(int position) {
            // The leading space is a placeholder. The icon span below replaces character 0 to 1,
            // so the title text follows the icon.
            SpannableString sb = new SpannableString(" " + Titles[position].toString().toUpperCase());
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(getActivity(), R.drawable.ic_save);

            // Position 0 keeps the save icon, and position 1 uses the order icon.
            if (position == 1) {
                centeredImageSpan = new CenteredImageSpan(getActivity(), R.drawable.ic_order);
            }
            sb.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }

        // This method return the Number of tabs for the tabs Strip
        @Override
        public int getCount() {
            return NumbOfTabs;
        }
    }

    /**
     * The action bar elevation is 0 while this screen is shown. onPause restores it to 3. The host
     * must be a MainActivity with a support action bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((MainActivity) getActivity()).setTitle(R.string.menu_mycards);
    }

    /**
     * Restores the action bar elevation that onResume removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(3.0F);
    }
}
