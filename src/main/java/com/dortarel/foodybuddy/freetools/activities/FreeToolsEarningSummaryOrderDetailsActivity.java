/*
 * Shows tabbed order lists for the start/end window passed in the intent, with the toolbar title
 * chosen by the day filter. The pager adapter receives startTime and endTime, and updateFragment
 * runs for the starting tab and for every later selection. Activity results are passed on to every
 * fragment the fragment manager holds.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsEarningPaymentPagerAdapter;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class FreeToolsEarningSummaryOrderDetailsActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FreeToolsEarningPaymentPagerAdapter pagerAdapter;
    public String dayFilter, startTime, endTime;
    public int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_earning_summary_order_details);
        dayFilter = getIntent().getStringExtra("dayFilter");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Tab index to open first; defaults to 0.
        position = getIntent().getIntExtra("position", 0);
        findViews();
        setUpToolBar();
        changeBackIcon(R.drawable.back_white);
        // A null, empty or unknown filter leaves the toolbar title unset.
        if (dayFilter != null && !dayFilter.isEmpty()) {
            if (dayFilter.equals("week")) {
                setToolBarTitle("Orders from this week");
            } else if (dayFilter.equals("month")) {
                setToolBarTitle("Orders from this month");
            }
        }
        // Up to three pages on each side stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Each tab's fragment gets its time window from this adapter.
        pagerAdapter = new FreeToolsEarningPaymentPagerAdapter(getSupportFragmentManager(), startTime, endTime);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pagerChangeListener);
        tabLayout.setupWithViewPager(viewPager);
        Handler handler = new Handler();
        // After 100 ms the chosen tab is selected and refreshed; updateFragment is called directly
        // because selecting the current tab does not fire onPageSelected.
        handler.postDelayed(() -> {
            viewPager.setCurrentItem(position);
            pagerAdapter.updateFragment(position);
        }, 100);
    }

    private void findViews() {
        tabLayout = findViewById(R.id.pending_orders_tab_layout);
        viewPager = findViewById(R.id.orders_view_pager);
    }

    public ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Refreshes the fragment on each tab change.
            pagerAdapter.updateFragment(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every hosted fragment receives every result, so each fragment must check the request
        // code itself.
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        for (Fragment frag : frags) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }
}
