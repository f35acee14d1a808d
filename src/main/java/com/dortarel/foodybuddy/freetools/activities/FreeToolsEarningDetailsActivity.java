/*
 * Shows a paged list of free-tools orders for the start/end window passed in the intent, either as
 * delivery charges or as captured orders. callService resets the paging state, empties the shared
 * dataList and loads page 1 through getOrders(true). The scroll listener loads later pages with
 * getOrders(false) near the end of the list. Swipe-to-refresh, item deletion and a matching
 * activity result all go back through callService. getOrders merges new rows into dataList,
 * skipping duplicates, and advances the page once per successful non-empty response.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsActiveOrdersAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsEarningDetailsActivity extends BaseActivity implements FreeToolsActiveOrdersAdapter.ItemDeleteListener {

    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public RecyclerView recyclerView;
    /**
     * 1-based page number sent with a page size of 20; it grows only after a successful, non-empty
     * response.
     */
    public int page = 1;
    public FreeToolsActiveOrdersAdapter adapter;
    /**
     * isLoading blocks the scroll listener from starting a second request while one is in flight.
     */
    public boolean isLoading = false;
    /**
     * Set when a later page comes back empty, which stops further scroll loads until callService
     * resets it.
     */
    public boolean isLastPage = false;
    /**
     * Lets a response advance the page at most once; callService and the scroll listener clear it
     * before each request.
     */
    public boolean isApiCalled = false;
    public String startTime, endTime;
    public SwipeRefreshLayout swipeRefreshLayout;

    public LinearLayout noDataLayout;
    public TextView noDataText;
    public ImageView noDataImage;

    public List<FreeToolsActiveOrdersDatum> dataList = new ArrayList<>();
    public String dayFilter;
    /**
     * Without intent extras this stays false and the list shows captured orders.
     */
    public Boolean isDeliveryChargeTab = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_earnings_details_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            dayFilter = getIntent().getStringExtra("dayFilter");
            isDeliveryChargeTab = getIntent().getBooleanExtra("isDeliveryChargeTab", false);
        }
        // findViews and initRecyclerView must run before callService, which writes to noDataText
        // and relies on the scroll listener being attached.
        findViews();
        initRecyclerView();
        callService();
        if (isDeliveryChargeTab) {
            // Only "week" and "month" set a title; any other value keeps the layout's own title.
            if (dayFilter.equals("week")) {
                toolbarTitle.setText("Delivery Charges this week");
            } else if (dayFilter.equals("month")) {
                toolbarTitle.setText("Delivery Charges this month");
            }
        } else {
            if (dayFilter.equals("week")) {
                toolbarTitle.setText("Orders Captured this week");
            } else if (dayFilter.equals("month")) {
                toolbarTitle.setText("Orders Captured this month");
            }
        }
    }

    /**
     * A field initializer, so it already exists when findViews registers it.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> callService();

    public void findViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.orders_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
        noDataText = findViewById(R.id.desc_text);
        noDataImage = findViewById(R.id.desc_icon);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public void callService() {
        page = 1;
        isLastPage = false;
        isApiCalled = false;
        // The adapter is told about the clear right away, so the RecyclerView does not show stale
        // rows while page 1 loads.
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The empty-state text and image are set again on each reload.
        noDataText.setText("You haven't received any payment");
        noDataImage.setImageResource(R.drawable.toast_sad);
        getOrders(true);
    }

    private void getOrders(boolean isFirst) {
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(FreeToolsEarningDetailsActivity.this).create(TrendingImageService.class);
        Call<FreeToolsActiveOrderResponse> call;
        if (isDeliveryChargeTab) {
            // Both branches send the same filter string "1,2,3", the current page and a page size
            // of 20; the delivery-charge tab adds a trailing true argument.
            call = service.getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(FreeToolsEarningDetailsActivity.this).getAccessToken()), new Preferences(FreeToolsEarningDetailsActivity.this).getUserID(), startTime, endTime, null, null, "1,2,3", page, 20, true);
        } else {
            call = service.getFreeToolsActiveOrders(BaseActivity.getHeaderMap(new Preferences(FreeToolsEarningDetailsActivity.this).getAccessToken()), new Preferences(FreeToolsEarningDetailsActivity.this).getUserID(), startTime, endTime, null, null, "1,2,3", page, 20);
        }
        // isLoading is raised before enqueue, so scrolling cannot trigger another request until
        // this callback clears it.
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                // Any missing level in the body, or an empty list, falls through to the no-data or
                // last-page branch below.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getActiveOrder() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0) {
                    for (FreeToolsActiveOrdersDatum datum : response.body().getActiveOrder().getFreeToolsActiveOrdersData()) {
                        // contains relies on the datum's equals, so rows repeated across pages are
                        // added only once.
                        if (!dataList.contains(datum)) {
                            dataList.add(datum);
                        }
                    }
                    // For example, the scroll listener clears the flag and page 2 arrives: page
                    // becomes 3 and the flag is set.
                    if (!isApiCalled) {
                        page++;
                    }
                    isApiCalled = true;
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // The first page builds the adapter on dataList; later pages only add to
                    // dataList and notify the existing adapter.
                    if (isFirst) {
                        adapter = new FreeToolsActiveOrdersAdapter(dataList, FreeToolsEarningDetailsActivity.this, true, false, false, null, FreeToolsEarningDetailsActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty first page shows the no-data view, while an empty later page only
                    // marks the end of paging.
                    if (isFirst) {
                        setNoDataLayout();
                    } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                // A failure on the first page swaps the list for the no-data view; a failure on a
                // later page keeps the rows already shown.
                if (isFirst) {
                    setNoDataLayout();
                }
                CustomLog.e("Error Active Orders", t.toString());
            }
        });
    }

    public void setNoDataLayout() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(scrollListener);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls can trigger paging.
            if (dy > 0) { // scroll down
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Loads when the last fully visible row is within two of the end: with 20
                    // items, position 18 gives 20 <= 20.
                    if (totalItemCount <= lastVisibleItem + 2) {
                        if (!isLoading && !isLastPage) {
                            // Cleared so that this request's response advances the page.
                            isApiCalled = false;
                            getOrders(false);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2116 with RESULT_OK and isDataChanged set reloads the list from page
        // 1.
        if (requestCode == 2116 && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("isDataChanged", false)) {
                callService();
            }
        }
    }

    @Override
    public void onItemDelete() {
        callService();
    }

}
