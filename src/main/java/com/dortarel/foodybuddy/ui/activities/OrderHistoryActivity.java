/*
 * Shows the user's past orders as a paged list grouped by day, with a filter bar, swipe-to-refresh
 * and loading on scroll. onCreate reads the intent, builds the fields and the filter, then
 * requests page one through OrderHistoryMapper. Each success callback appends the page to
 * actualOrders, rebuilds the header-and-order rows with createItemsList and moves page forward.
 * The scroll, refresh, clear-filter and activity-result paths share page, selectedFilterString,
 * actualOrders and mStopLoading, and any path that changes the filter calls clearFilters before
 * fetchOrderHistory so paging restarts at 1 with the new filter string.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.OrderHistoryAdapter;
import com.dortarel.foodybuddy.newmappers.OrderHistoryMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.OrderHistorySelectedFilters;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderHistoryActivity extends BaseActivity implements OrderHistoryAdapter.OrderClicks {
    static {
        /*When VectorDrawables is required for lower Android versions, do this*/
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Next page to request; starts at 1, goes up by one after each successful fetch and is reset
     * to 1 by clearFilters.
     */
    public int page = 1;
    /**
     * Passed unchanged to the adapter, the mapper and the filter screen; parseIntentData sets it
     * to "0" when the intent has no "is_buddy" extra.
     */
    public String isBuddy = "";
    /**
     * Gate for loading on scroll: true while a request is in flight, or once a page came back
     * shorter than the page size, so further scrolling starts no new fetch.
     */
    public boolean mStopLoading;
    /**
     * Adapter position of the order last tapped, set by onOrderClicked and used to replace that
     * row when the details screen returns the order; -1 until a tap.
     */
    public int selectedOrderPosition = -1;
    public boolean isFromBuddyHome = false;

    public LinearLayout filterClearLayout;
    public TextView filterLayoutTitleTextView;
    public ImageView filterClearImageView;
    public OrderHistorySelectedFilters selectedFilter;
    /**
     * Filter string the current list was fetched with; onActivityResult compares a returned filter
     * against it to decide whether to reload.
     */
    public String selectedFilterString = "";
    public ImageView filterImageView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public OrderHistoryAdapter orderHistoryAdapter;
    public Navigator navigator;
    /**
     * All orders fetched so far across pages; createItemsList sorts this list in place.
     */
    public List<Order> actualOrders;
    /**
     * Rows handed to the adapter: date header Strings mixed with Order objects, rebuilt from
     * actualOrders on every createItemsList call.
     */
    public ArrayList<Object> assortedList;
    public DateUtil dateUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_history);

        // Must come before intializeFields, because the adapter is built with isBuddy.
        parseIntentData(getIntent());
        intializeFields();
        setUpToolBarContents();

        // When opened from the buddy home, the list starts filtered to cancelled orders instead of
        // all orders.
        if (isFromBuddyHome) {
            selectedFilter.setAllOrdersSelected(false);
            selectedFilter.setCancelledOrdersSelected(true);
        }

        // Taken after the buddy-home change, so the first request and later comparisons use the
        // adjusted filter.
        selectedFilterString = selectedFilter.getFilterString();
        fetchOrderHistory();
        setRecyclerView();
    }

    private void parseIntentData(Intent intent) {
        if (intent.hasExtra("is_buddy")) {
            isBuddy = intent.getStringExtra("is_buddy");
            // isFromBuddyHome is only read when "is_buddy" is present; otherwise it stays false.
            if (intent.hasExtra("isFromBuddyHome")) {
                isFromBuddyHome = intent.getBooleanExtra("isFromBuddyHome", false);
            }
        } else {
            isBuddy = "0";
        }
    }

    private void intializeFields() {
        dateUtil = new DateUtil();
        actualOrders = new ArrayList<>();
        assortedList = new ArrayList<>();
        orderHistoryAdapter = new OrderHistoryAdapter(this, isBuddy, this);
        navigator = new Navigator(this);
        selectedFilter = new OrderHistorySelectedFilters();

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The listener fields are initialised with the instance, so they already exist when
        // onCreate runs.
        swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);

        filterClearLayout = findViewById(R.id.filter_clear_layout);
        filterLayoutTitleTextView = findViewById(R.id.selected_filters_text_view);
        filterClearImageView = findViewById(R.id.clear_filters_image_view);
        filterClearImageView.setOnClickListener(clearFilterListener);
    }

    /**
     * Hides the filter bar while "all orders" is selected; otherwise shows it with the summary
     * text of the chosen filters.
     */
    private void setSelectedFiltersLayout() {
        if (selectedFilter.isAllOrdersSelected()) {
            filterClearLayout.setVisibility(View.GONE);
        } else {
            filterClearLayout.setVisibility(View.VISIBLE);
            filterLayoutTitleTextView.setText(selectedFilter.getSelectedFiltersText());
        }
    }

    private void setUpToolBarContents() {
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_order_history_activity));
        displayBackIconOnToolBar();
        filterImageView = findViewById(R.id.filter_orders);
        filterImageView.setOnClickListener(filterClickListener);
    }

    private void setRecyclerView() {
        recyclerView = findViewById(R.id.order_history_recyclerview);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(recyclerScrollListener);
        recyclerView.setAdapter(orderHistoryAdapter);
    }

    /**
     * Sorts actualOrders newest first in place, keeps only the orders that match the filter and
     * inserts a day header before each new day. Only the first selected option in the order all,
     * cancelled, completed, pending is applied, and it matches by substring of the order status,
     * e.g. "cancelled". When nothing has been fetched, the adapter is still cleared and the filter
     * bar refreshed.
     */
    private void createItemsList() {
        assortedList = new ArrayList<>();
        if (actualOrders == null || actualOrders.isEmpty()) {
            //Do nothing
        } else {
            List<Order> orders = actualOrders;
            Collections.sort(orders, Order.DESC_COMPARATOR);

            ArrayList<String> uniqueDate = new ArrayList<>();
            for (Order order : orders) {
                // This day label is both the header text and the key used for grouping.
                String formatedDate = dateUtil.getDayString(this, order.getDeliveryTime(), "EEE, dd MMM");

                if (selectedFilter.isAllOrdersSelected()) {
                    addOrder(uniqueDate, order, formatedDate);
                } else if (selectedFilter.isCancelledOrdersSelected()) {
                    if (order.getOrderStatus().contains("cancelled"))
                        addOrder(uniqueDate, order, formatedDate);
                } else if (selectedFilter.isCompletedOrdersSelected()) {
                    if (order.getOrderStatus().contains("completed"))
                        addOrder(uniqueDate, order, formatedDate);
                } else if (selectedFilter.isPendingCompletedOrdersSelected()) {
                    if (order.getOrderStatus().contains("confirmed"))
                        addOrder(uniqueDate, order, formatedDate);
                }
            }
        }
        orderHistoryAdapter.clear();
        orderHistoryAdapter.addAll(assortedList);
        setSelectedFiltersLayout();
    }

    /**
     * Appends the order, putting its day label first the first time that label appears. Example:
     * sorted orders A and B on one day and C on the day before give [dayA, A, B, dayC, C].
     */
    private void addOrder(List<String> uniqueDate, Order order, String formatedDate) {
        if (uniqueDate.contains(formatedDate)) {
            assortedList.add(order);
        } else {
            uniqueDate.add(formatedDate);
            assortedList.add(formatedDate);
            assortedList.add(order);
        }
    }

    public RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // This counts the attached child views, roughly the visible rows, not the adapter
            // size.
            int totalItemCount =  rv.getChildCount();
            int totalItemCountCount = linearLayoutManager.getItemCount();
            int firstPos = linearLayoutManager.findFirstVisibleItemPosition();

            if (mStopLoading) {
                return;
            } else {
                // The visible rows plus the first visible position reach the item count once the
                // last row is on screen. For example, 6 rows from position 14 of 20 items gives 20
                // >= 20. The flag is set before fetching so that further scroll events start no
                // repeat calls.
                if (totalItemCount + firstPos >= totalItemCountCount) {
                    // End has been reached
                    mStopLoading = true;
                    fetchOrderHistory();
                }
            }

        }
    };

    public OrderHistoryMapper.OrderHistoryListener orderHistoryListener =
            new OrderHistoryMapper.OrderHistoryListener() {
                @Override
                public void onError() {
                    // On failure the spinner stops and the gate reopens, so the next scroll to the
                    // end retries the same page, since page was not advanced.
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    mStopLoading = false;
                }

                @Override
                public void onSuccess(List<Order> orders, int perPageCount) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // A page shorter than perPageCount is treated as the last one: 7 orders with a
                    // page size of 10 stops loading, while a full page of 10 allows it again.
                    mStopLoading = orders.size() < perPageCount;
                    page = page + 1;
                    // New orders are added after the earlier pages, and then the whole grouped
                    // list is rebuilt, not only the new rows.
                    actualOrders.addAll(orders);
                    orderHistoryAdapter.updateActualOrders(orders);
                    createItemsList();
                    orderHistoryAdapter.notifyDataSetChanged();
                }
            };

    /**
     * Requests the current page with the access token, isBuddy and selectedFilterString; the
     * result comes back through orderHistoryListener.
     */
    private void fetchOrderHistory() {
        new OrderHistoryMapper(mContext).fetchOrderHistory(orderHistoryListener, preferences.getAccessToken(), page, isBuddy, selectedFilterString);

    }

    public SwipeRefreshLayout.OnRefreshListener swipeRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Blocks loading on scroll until the refreshed first page arrives.
            mStopLoading = true;
            clearFilters();
            fetchOrderHistory();
        }
    };

    /**
     * Resets paging for a fresh load: page goes back to 1, the filter string is taken from the
     * current selectedFilter, actualOrders becomes a new empty list and the adapter is emptied. It
     * does not change selectedFilter, so callers replace that first when it should change.
     */
    private void clearFilters() {
        page = 1;
        selectedFilterString = selectedFilter.getFilterString();
        actualOrders = new ArrayList<>();
        if (orderHistoryAdapter != null)
            orderHistoryAdapter.clear();
    }

    public View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The filter screen's choice comes back in onActivityResult under
            // REQUEST_CODE_ORDER_FILTERS.
            navigator.gotoOrderHistoryFilters(selectedFilter, isBuddy);
        }
    };

    public View.OnClickListener clearFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new filter object holds the class's default selection; the list then reloads from
            // page 1 with its filter string.
            selectedFilter = new OrderHistorySelectedFilters();
            clearFilters();
            fetchOrderHistory();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_CODE_ORDER_DETAILS:
                if (resultCode == RESULT_OK && data.hasExtra("orderDetails")) {
                    Order order = data.getParcelableExtra("orderDetails");
                    // Only when pending completion is the effective filter, with all and completed
                    // both off, can an order drop out of the list by becoming completed. In that
                    // case the list is reloaded; otherwise the row at selectedOrderPosition is
                    // replaced in place.
                    if (!selectedFilter.isAllOrdersSelected() && selectedFilter.isPendingCompletedOrdersSelected() && !selectedFilter.isCompletedOrdersSelected()) {
                        if (order.getOrderStatus().contains("completed")) {
                            /*a completed order no longer matches the pending completion filter, so reload the list*/
                            clearFilters();
                            fetchOrderHistory();
                        }
                        else {
                            orderHistoryAdapter.update(selectedOrderPosition, order);
                        }
                    }
                    else {
                        orderHistoryAdapter.update(selectedOrderPosition, order);
                    }
                }
                break;
            case Constants.REQUEST_CODE_ORDER_FILTERS:
                if (resultCode == RESULT_OK && data != null && data.hasExtra("selectedFilters")) {
                    selectedFilter = (OrderHistorySelectedFilters) data.getSerializableExtra("selectedFilters");
                    // Reloads only when the returned filter string differs from the one the list
                    // was fetched with; the filter bar updates at once, before the new page
                    // arrives.
                    if (!selectedFilterString.equals(selectedFilter.getFilterString())) {
                        clearFilters();
                        fetchOrderHistory();
                        setSelectedFiltersLayout();
                    }
                }
                break;
        }
    }

    @Override
    public void onOrderClicked(int adapterPosition) {
        // Stored so that onActivityResult knows which row to replace.
        selectedOrderPosition = adapterPosition;
    }
}
