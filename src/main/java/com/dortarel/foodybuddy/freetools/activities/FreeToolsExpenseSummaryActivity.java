/*
 * Shows expense summaries as tabs in a ViewPager and opens on the tab given by the "position"
 * intent extra. The pager adapter's updateFragment is called for the tab that is selected. The
 * allowUpdateFragment flag stays false until a delayed start-up step has selected the first tab
 * and updated it once.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsExpenseSummaryPagerAdapter;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.google.android.material.tabs.TabLayout;

public class FreeToolsExpenseSummaryActivity extends BaseActivity {

    public TabLayout expenseSummaryTabLayout;
    public ViewPager expenseSummaryViewPager;
    public FreeToolsExpenseSummaryPagerAdapter pagerAdapter;
    public Boolean allowUpdateFragment = false;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_earning_summary);
        position = getIntent().getIntExtra("position", 0);
        findViews();
        setUpToolBar();
        setToolBarTitle("Expense Summary");
        changeBackIcon(R.drawable.back_white);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        expenseSummaryViewPager.setOffscreenPageLimit(4);
        pagerAdapter = new FreeToolsExpenseSummaryPagerAdapter(getSupportFragmentManager());
        expenseSummaryViewPager.setAdapter(pagerAdapter);
        expenseSummaryViewPager.addOnPageChangeListener(pagerChangeListener);
        expenseSummaryTabLayout.setupWithViewPager(expenseSummaryViewPager);

        // setCurrentItem can fire onPageSelected at once. Because the flag is still false at that
        // moment, the tab is updated only once, by the explicit call. This call also covers
        // position 0, where selecting the page already shown triggers no callback.
        new Handler().postDelayed(() -> {
            expenseSummaryViewPager.setCurrentItem(position);
            pagerAdapter.updateFragment(position);
            allowUpdateFragment = true;
        }, 100);
    }

    private void findViews() {
        expenseSummaryTabLayout = findViewById(R.id.pending_orders_tab_layout);
        expenseSummaryViewPager = findViewById(R.id.earning_summary_view_pager);
    }

    public ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            // Ignored until the delayed start-up step has run.
            if (allowUpdateFragment) {
                pagerAdapter.updateFragment(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
}
