/*
 * Binds a pager of search pages to a tab layout. setupWithViewPager builds the tabs from the
 * adapter's page titles and keeps tabs and pages in sync, so no tab list is kept here.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.RequestTabSearchPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Search on the request tab: dish search and chef search pages (RequestTabSearchPagerAdapter).
 */
public class RequestTabSearchActivity extends BaseActivity {

    public ViewPager viewPager;
    public RequestTabSearchPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_tab_search);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_request_tab_search));
        viewPager = findViewById(R.id.request_search_view_pager);
        pagerAdapter = new RequestTabSearchPagerAdapter(this, getSupportFragmentManager());
        // Setting the adapter first lets setupWithViewPager fill the tabs straight away.
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.request_search_tab_layout)).setupWithViewPager(viewPager);
    }
}
