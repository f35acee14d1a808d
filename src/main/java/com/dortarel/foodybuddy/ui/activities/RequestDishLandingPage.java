/*
 * Builds one tab per dish category from the pager adapter, keeps the tabs and the pager in sync
 * both ways, and opens on the tab for the category passed in. The filter link opens the filter
 * screen with the current selectedFilters. When that screen returns new filters, they replace the
 * field and the adapter is told to update the fragment at the current page.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.RequestDishLandingPagerAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.utils.Constants;
import com.google.android.material.tabs.TabLayout;

/**
 * Dishes that can be requested in the hub "hubId": one tab per dish category, opened on the category "category_id".
 * The diet filters (request code 1029) reload every tab.
 */
public class RequestDishLandingPage extends BaseActivity {

    public String categoryId;
    public String hubId;
    /**
     * Starts as an empty object rather than null, so the first visit to the filter screen gets
     * something; it is replaced wholesale on each accepted result.
     */
    public SelectedFilters selectedFilters = new SelectedFilters();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RequestDishLandingPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_dish_landing_page);
        categoryId = getIntent().getStringExtra("category_id");
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_request_dish_landing));
        changeBackIcon(R.drawable.back);
        tabLayout = findViewById(R.id.request_dish_landing_tab_layout);
        viewPager = findViewById(R.id.request_dish_landing_view_pager);
        pagerAdapter = new RequestDishLandingPagerAdapter(this, getSupportFragmentManager());
        // Tabs are added by hand from the adapter's category list, so their order matches the
        // adapter's pages.
        for (FilterDishType dishType : pagerAdapter.filterDishType) {
            tabLayout.addTab(tabLayout.newTab().setText(dishType.getCategory()));
        }
        viewPager.setAdapter(pagerAdapter);
        // Together these two listeners link swiping to the tab and tapping a tab to the page; both
        // are needed because the tabs were added manually.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // getTabPosition turns the category id from the intent into the starting page index.
        viewPager.setCurrentItem(pagerAdapter.getTabPosition(categoryId));
        findViewById(R.id.request_dish_landing_filter_text).setOnClickListener(v -> navigator.gotoRequestDishFilterActivity(selectedFilters));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold. Cancelling the filter screen, or returning without the
        // extra, leaves the filters and the pages as they were.
        if (requestCode == Constants.REQUEST_CODE_REQUEST_DISH_FILTERS && resultCode == RESULT_OK && data != null && data.hasExtra("selectedFilters")) {
            selectedFilters = data.getParcelableExtra("selectedFilters");
            // Only the current page's index is passed to updateFragment.
            pagerAdapter.updateFragment(viewPager.getCurrentItem());
        }
    }
}
