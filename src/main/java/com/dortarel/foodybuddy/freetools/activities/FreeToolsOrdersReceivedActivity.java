/*
 * Shows the user's active orders split into Today, Tomorrow and Other tabs, each tab labelled with
 * its order count. On create it reads the starting tab from the intent, wires swipe-to-refresh and
 * page-change listeners, builds the create-order bottom sheet, and requests the counts from the
 * backend. Each successful count response replaces the pager adapter, restyles the tabs after a
 * short delay and reselects the stored tab. A swipe refresh repeats the request for the page in
 * view. The orderCounts array, the adapter and the position field are shared state that every
 * response or refresh rewrites.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrdersPagerAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsOrdersReceivedActivity extends BaseActivity {
    public ImageView info;
    /**
     * Both arrays are indexed by tab position 0 to 2, so tabTitles[i] and orderCounts[i] always
     * describe the same tab.
     */
    public String[] tabTitles = {"Today", "Tomorrow", "Other"};
    public int[] orderCounts = new int[3];
    public TabLayout ordersTabLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager ordersViewPager;
    public LinearLayout addOrderLayout;
    public FreeToolsActiveOrdersPagerAdapter pagerAdapter;
    /**
     * Tab to show after a load: taken from the intent on create, then overwritten with the current
     * page on each swipe refresh.
     */
    public int position;
    public BottomSheetDialog bottomSheetDialog;
    public RobotoRegularTextView bulkOrder, singleOrder;

    private void findViews() {
        ordersTabLayout = (TabLayout) findViewById(R.id.orders_tab_layout);
        swipeRefreshLayout = findViewById(R.id.orders_swipe_refresh_layout);
        ordersViewPager = (ViewPager) findViewById(R.id.orders_view_pager);
        addOrderLayout = (LinearLayout) findViewById(R.id.add_order_layout);
        info = findViewById(R.id.info);
        info.setOnClickListener(v -> {
            navigator.gotoFreeToolsFTUE(false, "ORDERS");
        });
    }

    /**
     * Builds one tab's custom view. The selected tab gets a visible indicator, bold font and full
     * opacity; the others get an invisible indicator, regular font and half opacity. For example,
     * position 1 with selectedTab 0 gives "Tomorrow" showing orderCounts[1] at 0.5 alpha.
     */
    private View getTabView(int position, int selectedTab) {
        View view = LayoutInflater.from(this).inflate(R.layout.order_received_tab_item_layout, null);
        TextView tabTitle = (TextView) view.findViewById(R.id.title_text);
        TextView orderCount = (TextView) view.findViewById(R.id.order_count_text);
        View tabIndicator = view.findViewById(R.id.tab_indicator_view);

        tabTitle.setText(tabTitles[position]);
        orderCount.setText(String.valueOf(orderCounts[position]));
        if (position == selectedTab) {
            tabIndicator.setVisibility(View.VISIBLE);
            tabTitle.setTypeface(setSansProBoldTypeface());
            tabTitle.setAlpha(1);
            orderCount.setAlpha(1);
        } else {
            tabIndicator.setVisibility(View.INVISIBLE);
            tabTitle.setTypeface(setSansProRegularTypeface());
            tabTitle.setAlpha(.5f);
            orderCount.setAlpha(.5f);
        }

        return view;
    }

    /**
     * Builds the sheet offering bulk or single order creation. Each option hides the sheet, sends
     * a tracking event when a user ID exists, and then opens the matching flow.
     */
    private void initCreateOrderBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_create_order_options, null);
        bulkOrder = view.findViewById(R.id.bulkOrder);
        singleOrder = view.findViewById(R.id.singleOrder);

        bulkOrder.setOnClickListener(v -> {
            if (bottomSheetDialog != null)
                bottomSheetDialog.hide();
            // The user ID is checked first because Integer.valueOf throws on a null or empty
            // string.
            if (preferences.getUserID() != null && !preferences.getUserID().isEmpty()) {
                trackFreeToolsEvent("freeToolsCreateMultiBuyerOrder", preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()), this);
            }
            navigator.gotoFreeToolsBulkOrderSelectDishActivity();
        });

        singleOrder.setOnClickListener(v -> {
            if (bottomSheetDialog != null)
                bottomSheetDialog.hide();
            if (preferences.getUserID() != null && !preferences.getUserID().isEmpty()) {
                trackFreeToolsEvent("freeToolsCreateSingleOrder", preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()), this);
            }
            navigator.gotoFreeToolsBuyerSearchActivity(true, false,null);
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
    }



    /**
     * Replaces every tab's view with a freshly built one, treating the pager's current item as
     * selected. It must run after setupWithViewPager, which creates the tabs being styled.
     */
    private void setCustomTabs() {

        for (int i = 0; i < ordersTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabSelected = ordersTabLayout.getTabAt(i);
            if (tabSelected != null) {
                tabSelected.setCustomView(getTabView(i, ordersViewPager.getCurrentItem()));
            }

        }
    }

    /**
     * Each call loads the font from assets again; nothing is cached.
     */
    private Typeface setSansProBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Bold.ttf");
    }

    private Typeface setSansProRegularTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Saving the current page here lets the reload reselect the same tab rather than the
            // one from the intent.
            position = ordersViewPager.getCurrentItem();
            getActiveOrdersCountHeader(position);
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Lets the adapter refresh the fragment now in view, then redraws the tab styles so
            // the indicator follows the page.
            pagerAdapter.updateFragment(i);
            setCustomTabs();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Inside the callback, position refers to this parameter, not the field, since the parameter
     * shadows the field. The progress dialog shown below is hidden in both callbacks, and both
     * stop the refresh spinner.
     */
    public void getActiveOrdersCountHeader(int position) {
        String todaysDate;
        final Calendar todayC = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = apiDateFormat.format(todayC.getTime());
        TrendingImageService apiService = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class);
        Call<FreeToolsActiveOrderCountResponse> call = apiService.getFreeToolsActiveOrderCount(BaseActivity.getHeaderMap(new Preferences(FreeToolsOrdersReceivedActivity.this.mContext).getAccessToken()), new Preferences(FreeToolsOrdersReceivedActivity.this.mContext).getUserID());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FreeToolsActiveOrderCountResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderCountResponse> call, Response<FreeToolsActiveOrderCountResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null && response.body().getFreeToolsActiveOrderCountData() != null) {
                        FreeToolsActiveOrderCountData freeToolsActiveOrderCountData = response.body().getFreeToolsActiveOrderCountData();
                        // The Other tab appears only when other-day orders exist. Counts 4, 0, 0
                        // give two pages (Today, Tomorrow); counts 4, 0, 2 give three.
                        // orderCounts[2] is still filled in either case.
                        int pageCount = 2;
                        if (freeToolsActiveOrderCountData.getOtherDaysOrderCount() > 0) {
                            pageCount = 3;
                        }
                        orderCounts[0] = freeToolsActiveOrderCountData.getTodayOrderCount();
                        orderCounts[1] = freeToolsActiveOrderCountData.getTomorrowOrderCount();
                        orderCounts[2] = freeToolsActiveOrderCountData.getOtherDaysOrderCount();

                        // A limit of 4 is above any page count used here, so every page stays
                        // alive while the user swipes.
                        ordersViewPager.setOffscreenPageLimit(4);
                        pagerAdapter = new FreeToolsActiveOrdersPagerAdapter(getSupportFragmentManager(), pageCount, freeToolsActiveOrderCountData);
                        ordersViewPager.setAdapter(pagerAdapter);
                        // setupWithViewPager recreates the tabs from the new adapter and drops
                        // earlier custom views, so they have to be applied again.
                        ordersTabLayout.setupWithViewPager(ordersViewPager, true);

                        // The posted styling runs after the setCurrentItem call below, so
                        // getCurrentItem already returns the restored tab when the tabs are
                        // styled.
                        new Handler().postDelayed(() -> setCustomTabs(), 150);

                        ordersViewPager.setCurrentItem(position);
                        // Called directly rather than left to the page-change listener, which may
                        // not fire when the requested item is already current, as with 0 on a
                        // fresh adapter.
                        pagerAdapter.updateFragment(position);

                    } else {
                        // A successful response without count data leaves the old adapter and tabs
                        // in place and only shows this message.
                        Toast.makeText(FreeToolsOrdersReceivedActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FreeToolsOrdersReceivedActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderCountResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                // Network or parsing failures end the same way as a bad response: the old data
                // stays and the error is logged.
                Toast.makeText(FreeToolsOrdersReceivedActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Orders Count", t.toString());
            }
        });
    }


    /**
     * Passes every result on to all fragments in the support fragment manager, so the pager's
     * fragments receive results from screens started here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment mFragment : fragments) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_orders_received);
        // Defaults to 0, the Today tab.
        position = getIntent().getIntExtra("position", 0);
        findViews();
        // Simulating a click on the info icon opens the first-time guide automatically until the
        // preference reports the orders guide as seen.
        if(!preferences.getFreeToolsFTUEOrdersSeen())
            info.callOnClick();
        setUpToolBar();
        setToolBarTitle("Orders Received");
        changeBackIcon(R.drawable.back_white);
        // The sheet is built before the add-order click listener further down is set, so a tap
        // always finds a dialog to show.
        initCreateOrderBottomSheet();
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        ordersViewPager.addOnPageChangeListener(pageChangeListener);
        // First count load; later loads come only from swipe refresh.
        getActiveOrdersCountHeader(position);

        addOrderLayout.setOnClickListener(v -> {
            if (bottomSheetDialog != null) bottomSheetDialog.show();
        });
    }
}
