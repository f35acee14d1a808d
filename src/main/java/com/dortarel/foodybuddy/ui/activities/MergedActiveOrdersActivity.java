/*
 * Builds a three-page pager from OrdersPagerAdapter, using each page position as a day offset, and
 * writes tab titles from orderCounts. At setup the adapter asks getTabTitle for every title, so
 * tabs first read with a count of 0. When the request in getOrderCounts succeeds, it overwrites
 * orderCounts and each existing tab's text. getOrderCounts is public, so a caller holding a hub
 * filter can send one with its hub ids and refresh the titles.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderCountData;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.fragments.MergedActiveOrdersFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A seller's confirmed orders (platform and free tools) in today / tomorrow / other-days tabs, each a
 * MergedActiveOrdersFragment over its date range; the tab titles carry the order counts.
 */
public class MergedActiveOrdersActivity extends BaseActivity {

    /**
     * Tab opened first, from the "pagerPosition" extra; 0 (today) when the extra is absent.
     */
    public int pagerPosition;
    public TabLayout ordersTabLayout;
    public ViewPager ordersViewPager;
    /**
     * Indexed like the tabs: 0 today, 1 tomorrow, 2 later days; all zero until the first
     * successful count response.
     */
    public int[] orderCounts = new int[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged_active_orders);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_merged_active_orders));
        pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
        ordersTabLayout = findViewById(R.id.orders_tab_layout);
        ordersViewPager = findViewById(R.id.orders_view_pager);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // rebuild their lists.
        ordersViewPager.setOffscreenPageLimit(2);
        ordersViewPager.setAdapter(new OrdersPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates the tabs from the adapter's getPageTitle, which is why titles
        // and later updates both go through getTabTitle.
        ordersTabLayout.setupWithViewPager(ordersViewPager);
        // Must come after setAdapter, otherwise the pager has no pages to select.
        ordersViewPager.setCurrentItem(pagerPosition);
        // The first load has no hub filter.
        getOrderCounts(null, false);
    }

    /**
     * Refreshes the counts shown in the tab titles: the merged orders of today, tomorrow and later days, in the
     * fragment's hubs when it has a hub filter.
     */
    public void getOrderCounts(String hubIds, boolean isFromFragment) {
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        // A null filter is sent as an empty "hub_ids", meaning no hub restriction.
        body.addProperty("hub_ids", hubIds == null ? "" : hubIds);
        // Midnight of today in local time, sent as UTC text.
        body.addProperty("start_date", startOfDay(0));
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getMergedActiveOrderCount(body)
                .enqueue(new Callback<MergedActiveOrderCountResponse>() {
                    @Override
                    public void onResponse(Call<MergedActiveOrderCountResponse> call, Response<MergedActiveOrderCountResponse> response) {
                        // A failed, empty or data-less response leaves the previous counts and
                        // titles as they were; onFailure leaves them too.
                        if (response.isSuccessful() && response.body() != null && response.body().getMergedActiveOrderCountData() != null) {
                            MergedActiveOrderCountData data = response.body().getMergedActiveOrderCountData();
                            orderCounts[0] = data.getTodayOrders();
                            orderCounts[1] = data.getTomorrowOrders();
                            orderCounts[2] = data.getLaterOrders();
                            // Retitles the existing tabs instead of calling setupWithViewPager
                            // again, which would recreate the tabs.
                            for (int i = 0; i < ordersTabLayout.getTabCount(); i++) {
                                ordersTabLayout.getTabAt(i).setText(getTabTitle(i));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MergedActiveOrderCountResponse> call, Throwable t) {
                    }
                });
    }

    public String getTabTitle(int position) {
        String[] titles = getResources().getStringArray(R.array.merged_active_orders_tabs);
        // Position must be 0..2 and the string array needs at least three entries; for example, if
        // titles[1] is "Tomorrow" and orderCounts[1] is 4, the title is "Tomorrow (4)".
        return titles[position] + " (" + orderCounts[position] + ")";
    }

    /**
     * Start of the day that is dayOffset days from today, in the "yyyy-MM-dd HH:mm:ss" UTC form
     * that BaseActivity.atEndOfDay and getNextDayDate use.
     */
    public static String startOfDay(int dayOffset) {
        // Midnight is taken in the device's time zone and only then formatted as UTC; on a
        // UTC+5:30 device, local midnight prints as 18:30:00 of the previous calendar date.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A new formatter on every call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Page position is the day offset: 0 today, 1 tomorrow, 2 the day after tomorrow onward.
     */
    public class OrdersPagerAdapter extends FragmentPagerAdapter {

        public OrdersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Calendar day = Calendar.getInstance();
            // The page's local date, used only for the end bound.
            day.add(Calendar.DATE, position);
            Bundle args = new Bundle();
            args.putString("startDate", startOfDay(position));
            // Today and tomorrow are closed at the end of their own day; page 2 gets only a start,
            // so it covers every day from the day after tomorrow on.
            if (position < 2) {
                args.putString("endDate", atEndOfDay(day.getTime()));
            }
            MergedActiveOrdersFragment fragment = new MergedActiveOrdersFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the length of orderCounts.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }
    }
}
