/*
 * Shows one buyer's orders in a vertical list, paging through the active-orders endpoint with the
 * buyer id from the Intent. getOrders is shared by the first load, pull-to-refresh and the scroll
 * listener: isLoading stops the scroll listener from overlapping requests, page advances only
 * after a page with rows, and an empty later page sets isLastPage. The first successful load
 * creates the adapter over dataList, and later pages append to that same list and refresh it.
 * onItemDelete callbacks from the adapter, and failed or empty first loads, swap the list for the
 * no-data layout.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsViewAllBuyerOrdersActivity extends BaseActivity implements FreeToolsActiveOrdersAdapter.ItemDeleteListener {
    public RecyclerView recyclerView;
    public FreeToolsActiveOrdersAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page number to request, starting at 1 and incremented only after a page that returned
     * rows.
     */
    public int page = 1;
    /**
     * isLoading is true from request to reply; isLastPage is set once a later page comes back
     * empty and is cleared only by a refresh.
     */
    public boolean isLoading = false, isLastPage = false;
    /**
     * The adapter is built over this same list, so clearing or appending here is what it shows
     * after notifyDataSetChanged.
     */
    public List<FreeToolsActiveOrdersDatum> dataList = new ArrayList<>();
    public String buyerId, buyerName;
    public LinearLayout noDataLayout;
    public TextView buyerNameText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_view_all_buyer_orders);
        buyerId = getIntent().getStringExtra("buyerId");
        buyerName = getIntent().getStringExtra("buyerName");
        setUpToolBar();
        setToolBarTitle("All Orders");
        changeBackIcon(R.drawable.back_white);
        findViews();
        initRecyclerView();
        buyerNameText.setText(buyerName + "'s");
        getOrders(true);
    }

    /**
     * Loads the next page when a downward scroll brings the last fully visible row within two of
     * the end; with 20 rows, index 18 fully visible triggers it since 20 <= 18 + 2. Upward
     * scrolls, a pending request or a reached last page do nothing.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) { //to detect when scrolling down
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    if (linearLayoutManager.getItemCount() <= (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 2)) {
                        if (!isLoading && !isLastPage) {
                            getOrders(false);
                        }
                    }
                }
            }
        }
    };

    /**
     * Resets paging and empties the shared list before reloading as a first load, so a new adapter
     * is built over the same list instead of rows being appended.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        page = 1;
        isLastPage = false;
        if (dataList != null) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getOrders(true);
    };

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
        buyerNameText = findViewById(R.id.buyer_name_text);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private void getOrders(boolean isFirstLoad) {
        // Besides the header map and user id, only buyerId, page and the literal 20 are passed;
        // the other arguments are null.
        Call<FreeToolsActiveOrderResponse> call = NodeTSApiClient.
                getFreeToolsClient(this).create(TrendingImageService.class).getFreeToolsActiveOrders(
                BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID(),
                null, null, buyerId, null, null, page, 20);
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        // Set before enqueue and cleared in both callbacks, so the scroll listener won't request
        // another page while this one is pending.
        isLoading = true;
        call.enqueue(new Callback<FreeToolsActiveOrderResponse>() {
            @Override
            public void onFailure(Call<FreeToolsActiveOrderResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isLoading = false;
                // A failure on the first load switches to the no-data view; a failure on a later
                // page keeps the rows already shown.
                if (isFirstLoad) {
                    setNoDataLayout();
                }
                CustomLog.e("Error Active Orders", t.toString());
            }

            @Override
            public void onResponse(Call<FreeToolsActiveOrderResponse> call, Response<FreeToolsActiveOrderResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A reply counts as data only when it is successful, flagged as success and holds
                // at least one order; anything else is handled as empty.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() &&
                        response.body().getActiveOrder() != null && response.body().getActiveOrder().getFreeToolsActiveOrdersData() != null
                        && response.body().getActiveOrder().getFreeToolsActiveOrdersData().size() > 0) {
                    dataList.addAll(response.body().getActiveOrder().getFreeToolsActiveOrdersData());
                    page++;
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // After a refresh isFirstLoad is true again, so a new adapter replaces the old
                    // one while still wrapping the same dataList.
                    if (isFirstLoad) {
                        adapter = new FreeToolsActiveOrdersAdapter(dataList, FreeToolsViewAllBuyerOrdersActivity.this, true, false, false, null, FreeToolsViewAllBuyerOrdersActivity.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (isFirstLoad) {
                        setNoDataLayout();
                    } else {
                        // An empty or unsuccessful reply after the first page ends paging until
                        // the next refresh, and the rows already shown stay.
                        isLastPage = true;
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onItemDelete() {
        setNoDataLayout();
    }

    private void setNoDataLayout() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
