/*
 * Hosts the earnings-summary fragments in a ViewPager linked to a TabLayout and opens on the tab
 * given by the "position" extra. Each time a page is selected, the adapter's updateFragment is
 * called for that position.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsEarningSummaryPagerAdapter;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.google.android.material.tabs.TabLayout;

public class FreeToolsEarningSummaryActivity extends BaseActivity {

    public TabLayout earningSummaryTabLayout;
    public ViewPager earningSummaryViewPager;
    public FreeToolsEarningSummaryPagerAdapter pagerAdapter;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_earning_summary);
        position = getIntent().getIntExtra("position",0);
        findViews();
        setUpToolBar();
        setToolBarTitle("Earnings Summary");
        changeBackIcon(R.drawable.back_white);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        earningSummaryViewPager.setOffscreenPageLimit(4);
        pagerAdapter = new FreeToolsEarningSummaryPagerAdapter(getSupportFragmentManager());
        earningSummaryViewPager.setAdapter(pagerAdapter);
        earningSummaryViewPager.addOnPageChangeListener(pagerChangeListener);
        earningSummaryTabLayout.setupWithViewPager(earningSummaryViewPager);
        // After 100 ms the starting tab is selected and updateFragment is called directly, because
        // setCurrentItem does not fire onPageSelected when the tab is already current (for example
        // position 0).
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            earningSummaryViewPager.setCurrentItem(position);
            pagerAdapter.updateFragment(position);
        }, 100);
    }

    private void findViews() {
        earningSummaryTabLayout = findViewById(R.id.pending_orders_tab_layout);
        earningSummaryViewPager = findViewById(R.id.earning_summary_view_pager);
    }

    public ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each tab change lets the adapter refresh the newly shown fragment.
            pagerAdapter.updateFragment(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
