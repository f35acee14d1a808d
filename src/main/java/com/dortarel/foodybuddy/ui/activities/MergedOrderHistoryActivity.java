/*
 * Loads the history page by page and flattens each response into dataList as one date header
 * followed by a row wrapper per order. ordersByDateMap keeps the orders of each date and records
 * which headers are already in dataList. The scroll listener asks for the next page near the
 * bottom. isLoading blocks overlapping requests, and isLastPage stops loading once a response has
 * no dates. The empty view is shown when dataList is still empty after a response, or when the
 * adapter calls back.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.MergedOrderHistoryParentAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrder;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderHistory;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderHistoryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderHistorydata;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderParentData;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderWrapperData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A seller's past orders (platform and free tools) grouped under date headers, paged by the two
 * order offsets the server returns.
 */
public class MergedOrderHistoryActivity extends BaseActivity {

    public RecyclerView ordersRecyclerView;
    public TextView noOrdersTextView;
    public MergedOrderHistoryParentAdapter adapter;
    /**
     * Mixes header entries (MergedOrderHistory) and order rows (MergedOrderWrapperData) in display
     * order.
     */
    public List<MergedOrderParentData> dataList = new ArrayList<>();
    /**
     * Insertion order keeps dates as they arrived; a key being present means its header is already
     * in dataList.
     */
    public LinkedHashMap<String, List<MergedOrder>> ordersByDateMap = new LinkedHashMap<>();
    /**
     * Both start at 0 for the first page and are replaced by the offsets each successful page
     * returns.
     */
    public int regularOffset = 0, freeToolsOffset = 0;
    public boolean isLoading = false, isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged_order_history);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_merged_order_history));
        noOrdersTextView = findViewById(R.id.no_orders_text_view);
        ordersRecyclerView = findViewById(R.id.orders_recycler_view);
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter can switch the screen to the empty view through this callback.
        adapter = new MergedOrderHistoryParentAdapter(dataList, mContext, () -> showNoOrders(true));
        ordersRecyclerView.setAdapter(adapter);
        ordersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads only on downward scrolls near the end; with 20 items and the last fully
                // visible at 18, 18 + 2 >= 20 triggers a request.
                if (dy > 0 && !isLoading && !isLastPage
                        && layoutManager.findLastCompletelyVisibleItemPosition() + 2 >= layoutManager.getItemCount()) {
                    getOrderHistory();
                }
            }
        });
        getOrderHistory();
    }

    public LinkedHashMap<String, List<MergedOrder>> getOrdersByDateMap() {
        return ordersByDateMap;
    }

    public void getOrderHistory() {
        JsonObject body = new JsonObject();
        body.addProperty("token", preferences.getAccessToken());
        body.addProperty("is_buddy", 1);
        // The offsets from the previous page tell the server where the next page of each order
        // type starts.
        body.addProperty("_FREE_TOOL_ORDERS", freeToolsOffset);
        body.addProperty("_REGULAR_ORDERS", regularOffset);
        // Set before enqueueing so scroll events during the request don't start a second one.
        isLoading = true;
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        TrendingImageApiClient.getClient(mContext).create(TrendingImageService.class).getMergedOrderHistory(body)
                .enqueue(new Callback<MergedOrderHistoryResponse>() {
                    @Override
                    public void onResponse(Call<MergedOrderHistoryResponse> call, Response<MergedOrderHistoryResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        isLoading = false;
                        // An unsuccessful reply leaves the offsets unchanged, so the next scroll
                        // asks for the same page again.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            addPage(response.body().getMergedOrderHistorydata());
                        }
                        // Runs even when the reply was unsuccessful, so an empty first load shows
                        // the no-orders text.
                        showNoOrders(dataList.isEmpty());
                    }

                    @Override
                    public void onFailure(Call<MergedOrderHistoryResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // Reset so a later scroll can retry; the empty view is not changed here.
                        isLoading = false;
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    /**
     * A date that continues from the previous page gets its orders appended under the header
     * already shown.
     */
    public void addPage(MergedOrderHistorydata data) {
        // A null or empty history marks the last page; the offsets stay as they were and the
        // adapter is not notified.
        if (data.getMergedOrderHistory() == null || data.getMergedOrderHistory().isEmpty()) {
            isLastPage = true;
            return;
        }
        for (MergedOrderHistory orderHistory : data.getMergedOrderHistory()) {
            // If page 1 ends with date D and page 2 starts with D, D is found here, so no second
            // header is added and page 2's rows follow D's earlier rows, because D was the last
            // date in dataList.
            List<MergedOrder> orders = ordersByDateMap.get(orderHistory.getDate());
            if (orders == null) {
                orders = new ArrayList<>();
                ordersByDateMap.put(orderHistory.getDate(), orders);
                // The header goes in once per new date, just before that date's first row.
                dataList.add(orderHistory);
            }
            for (MergedOrder order : orderHistory.getMergedOrders()) {
                orders.add(order);
                MergedOrderWrapperData wrapper = new MergedOrderWrapperData();
                wrapper.setOrder(order);
                dataList.add(wrapper);
            }
        }
        // Without offsets in the reply, the previous values are kept.
        if (data.getOrderOffsets() != null) {
            regularOffset = data.getOrderOffsets().getRegularOrderOffset();
            freeToolsOffset = data.getOrderOffsets().getFreeToolOrderOffset();
        }
        // A full refresh, since rows may have been added after several headers.
        adapter.notifyDataSetChanged();
    }

    /**
     * Exactly one of the two views is visible at a time.
     */
    public void showNoOrders(boolean noOrders) {
        noOrdersTextView.setVisibility(noOrders ? View.VISIBLE : View.GONE);
        ordersRecyclerView.setVisibility(noOrders ? View.GONE : View.VISIBLE);
    }
}
