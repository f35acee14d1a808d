/*
 * The buyer's landing screen: a ViewPager of day tabs with a filter bar, plus a live feed shown in
 * place of the tabs. selectedFilters is the one filter state. The filter screen returns a new copy
 * through onActivityResult, and filtersChanged pushes it to the page in view. getCurrentFragment
 * is the single way to reach that page, checking the feed first and then the pager page found by
 * its tag. Results from the dish, delivery time, order review and search screens are forwarded to
 * that page.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FoodyLandingPagerAdapter;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.ui.fragments.DishListFragment;
import com.dortarel.foodybuddy.ui.fragments.FeedFragment;
import com.dortarel.foodybuddy.ui.interfaces.FoodyLandingEvents;
import com.dortarel.foodybuddy.utils.Constants;
import com.google.android.material.tabs.TabLayout;

public class FoodyLandingPage extends ProceedCartActivity {

    public String wishId;
    public boolean fromNotification;
    /**
     * Set by checkForGrantsCredits; it only records that the request happened.
     */
    public boolean isPromotionsRequestsResponseFetched = false;
    /**
     * The hub id from the saved apartment data, or -1 when none is saved.
     */
    public int selectedHubId = -1;
    public SelectedFilters selectedFilters;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FoodyLandingPagerAdapter pagerAdapter;
    public LinearLayout selectFiltersLayout, filterClearLayout;
    public TextView selectedFiltersText;
    /**
     * Records whether a page asked for the filter bar; the bar also needs a dish list tab in view.
     */
    public boolean filterLayoutShown;
    public FeedFragment feedFragment;
    public View feedContainer;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The page in view changed, so the filter bar is re-evaluated for it before the page
            // is updated.
            applyFilterLayoutVisibility();
            pagerAdapter.updateFragment(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setActivityLayout(R.layout.activity_foody_landing_page);
        super.onCreate(savedInstanceState);
        wishId = getIntent().getStringExtra("wish_id");
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_foody_landing_page));
        setUpDrawerLayout(0, 0);
        ApartmentListData apartmentListData = preferences.getApartmentData();
        if (apartmentListData != null) {
            selectedHubId = apartmentListData.getHubId();
        }
        // Filters start empty on every launch; nothing is restored from preferences.
        selectedFilters = new SelectedFilters();
        findViews();
        setSelectedFiltersLayout();
        pagerAdapter = new FoodyLandingPagerAdapter(mContext, getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setupWithViewPager(viewPager);
        // onPageSelected does not fire for the first page, so that page is updated once after
        // layout, when the pager has created its fragment.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.updateFragment(viewPager.getCurrentItem());
            }
        });
    }

    private void findViews() {
        viewPager = findViewById(R.id.foody_landing_view_pager);
        tabLayout = findViewById(R.id.foody_landing_tab_layout);
        selectFiltersLayout = findViewById(R.id.foody_landing_select_filters_layout);
        filterClearLayout = findViewById(R.id.foody_landing_filter_clear_layout);
        selectedFiltersText = findViewById(R.id.foody_landing_selected_filters_text_view);
        selectFiltersLayout.setOnClickListener(this);
        findViewById(R.id.foody_landing_clear_filters_image_view).setOnClickListener(this);
        findViewById(R.id.foody_landing_select_chefs_text_view).setOnClickListener(this);
        findViewById(R.id.foody_landing_live_feed_text_view).setOnClickListener(this);
        feedContainer = findViewById(R.id.foody_landing_feed_container);
    }

    /** The live feed (FeedFragment, service code 5) shows in place of the day tabs until back is pressed. */
    private void showLiveFeed(boolean show) {
        feedContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(show ? View.GONE : View.VISIBLE);
        tabLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        // Runs after the visibility change, because getCurrentFragment answers with the feed while
        // its container is visible; this hides the filter bar while the feed shows.
        applyFilterLayoutVisibility();
        if (show) {
            if (feedFragment == null) {
                feedFragment = new FeedFragment();
                // commitNow attaches the feed at once, so callService below and getCurrentFragment
                // see a live fragment; the fragment is made once and reused.
                getSupportFragmentManager().beginTransaction().add(R.id.foody_landing_feed_container, feedFragment).commitNow();
            }
            feedFragment.callService(5);
        }
    }

    @Override
    public void onBackPressed() {
        // While the feed shows, back returns to the tabs; only from the tabs does the parent
        // handle back.
        if (feedContainer.getVisibility() == View.VISIBLE) {
            showLiveFeed(false);
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    public FoodyLandingEvents getCurrentFragment() {
        if (feedContainer.getVisibility() == View.VISIBLE) {
            return feedFragment;
        }
        // Pager pages are found by the tag FragmentPagerAdapter gives its fragments, built from
        // the pager view id and the current index. A missing page, or one that is not
        // FoodyLandingEvents, gives null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.foody_landing_view_pager + ":" + viewPager.getCurrentItem());
        if (fragment instanceof FoodyLandingEvents) {
            return (FoodyLandingEvents) fragment;
        }
        return null;
    }

    public int getSelectedHubId() {
        return selectedHubId;
    }

    public SelectedFilters getSelectedFilters() {
        return selectedFilters;
    }

    public void swipeViewPager(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setSelectFiltersLayout(int position) {
        // Only records the request; the bar still shows only when a dish list tab is in view.
        filterLayoutShown = true;
        applyFilterLayoutVisibility();
    }

    public void removeFilteLayout(int position) {
        filterLayoutShown = false;
        applyFilterLayoutVisibility();
    }

    /**
     * The filter bar belongs to the dish list tabs; the request tab never shows it.
     */
    private void applyFilterLayoutVisibility() {
        boolean dishTab = getCurrentFragment() instanceof DishListFragment;
        selectFiltersLayout.setVisibility(filterLayoutShown && dishTab ? View.VISIBLE : View.GONE);
    }

    public void setSelectedFiltersLayout() {
        // The clear row and its summary text appear only when some filter is set.
        if (selectedFilters.areFilterSelected()) {
            filterClearLayout.setVisibility(View.VISIBLE);
            selectedFiltersText.setText(selectedFilters.getSelectedFilterText(mContext));
        } else {
            filterClearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * No service in the app serves the promotion grants, so there is nothing to fetch: the
     * fragments only ask once per screen.
     */
    public void checkForGrantsCredits() {
        isPromotionsRequestsResponseFetched = true;
    }

    private void filtersChanged() {
        setSelectedFiltersLayout();
        // Only the page in view is told about the change; other pages are not notified here.
        if (getCurrentFragment() != null) {
            getCurrentFragment().filtersChanged(selectedFilters);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.foody_landing_select_filters_layout) {
            navigator.gotoFiltersActivity(selectedFilters);
        } else if (v.getId() == R.id.foody_landing_select_chefs_text_view) {
            // The chef filter screen gets "1" on the first tab and "0" on any other.
            navigator.gotoChefFiltersActivity(selectedFilters, viewPager.getCurrentItem() == 0 ? "1" : "0");
        } else if (v.getId() == R.id.foody_landing_live_feed_text_view) {
            showLiveFeed(true);
        } else if (v.getId() == R.id.foody_landing_clear_filters_image_view) {
            // Clearing replaces the filters with a fresh empty object rather than resetting flags
            // on the old one, then updates the bar and notifies the page.
            selectedFilters = new SelectedFilters();
            filtersChanged();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter result replaces selectedFilters only when it comes back OK with the extra; a
        // cancelled filter screen changes nothing.
        if (requestCode == Constants.REQUEST_CODE_ADD_FILTERS) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("selectedFilters")) {
                selectedFilters = data.getParcelableExtra("selectedFilters");
                filtersChanged();
            }
        } else if (requestCode == Constants.REQUEST_CODE_DISH_DETAILS || requestCode == Constants.REQUEST_CODE_REVIEW_ORDERS || requestCode == Constants.REQUEST_CODE_SEARCH_DISH) {
            if (getCurrentFragment() != null) {
                getCurrentFragment().resetDataInAdapters();
            }
        } else if (requestCode == Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("dishDetails") && data.hasExtra("position")) {
                Dish dish = data.getParcelableExtra("dishDetails");
                int position = data.getIntExtra("position", -1);
                // A position of -1 means the dish was not from a list row, so no row is updated;
                // otherwise the addToCart flag from the result is passed on with the dish.
                if (position >= 0 && getCurrentFragment() != null) {
                    getCurrentFragment().dishDataChanged(dish, position, data.getBooleanExtra("addToCart", false));
                }
            }
        }
    }
}
