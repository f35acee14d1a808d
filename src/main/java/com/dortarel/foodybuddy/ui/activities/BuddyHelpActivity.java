/*
 * Shows the buddy help pages as tabs over a pager, opening on the page the caller asked for. The
 * start page comes from the "pagerPosition" extra, which is 0 (the first page) when absent, and
 * the "helpData" extra is read into a field. The adapter builds the pages, and the tab strip is
 * bound to the pager before the start page is selected.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyHelpPagerAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.google.android.material.tabs.TabLayout;

public class BuddyHelpActivity extends BaseActivity {

    public int pagerPosition;
    public HelpData helpData;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public BuddyHelpPagerAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_help);
        pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
        helpData = (HelpData) getIntent().getSerializableExtra("helpData");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_buddy_help));
        setUpDrawerLayout(0, R.menu.nav_menu_buddy_landing_page);
        viewPager = findViewById(R.id.buddy_help_view_pager);
        tabLayout = findViewById(R.id.buddy_help_tab_layout);
        pagerAdapter = new BuddyHelpPagerAdapter(mContext, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The start page is selected last, once the adapter and tabs are in place; a position of 2
        // opens the third tab.
        viewPager.setCurrentItem(pagerPosition);
    }
}
