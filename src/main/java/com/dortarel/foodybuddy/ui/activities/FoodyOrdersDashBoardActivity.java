/*
 * Lists the buyer's ongoing orders fetched through OrdersMapper, sorted by delivery time before
 * they reach PendingOrdersTimeAdapter. The fetch runs on create and again whenever the order
 * details screen returns, and each success replaces the adapter contents completely. An
 * empty-state text follows the result. The back key is rerouted when the screen was opened from
 * the success page.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PendingOrdersTimeAdapter;
import com.dortarel.foodybuddy.newmappers.OrdersMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;
import com.dortarel.foodybuddy.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The buyer's orders that are under way, earliest delivery first; a row opens the order's details (rc 1016), on
 * whose return the list is fetched again.
 */
public class FoodyOrdersDashBoardActivity extends BaseActivity {

    /**
     * Set from the fromSuccessful extra, false when absent; only onBackPressed reads it.
     */
    public boolean isFromSuccessPage;
    public RecyclerView ordersRecyclerView;
    public TextView emptyTextView;
    public PendingOrdersTimeAdapter adapter;

    /**
     * Receives the mapper's callbacks; totalPendingCount is not used here.
     */
    public OrdersMapper.OrdersListener ordersListener = new OrdersMapper.OrdersListener() {
        @Override
        public void onSuccess(OrdersResponse ordersResponse, int totalPendingCount) {
            // Copies the data so that sorting does not reorder the response's own list.
            List<Order> orders = new ArrayList<>(ordersResponse.getData());
            // Ascending compareTo on delivery time, so the earliest order comes first.
            Collections.sort(orders, (order, other) -> order.getDeliveryTime().compareTo(other.getDeliveryTime()));
            adapter.clear();
            adapter.addAll(orders);
            // The empty text follows the fetched list alone, since the adapter was just cleared.
            emptyTextView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onError() {
            // On error the earlier rows stay, so the empty text shows only if nothing has been
            // loaded yet.
            emptyTextView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_orders_dashboard);
        isFromSuccessPage = getIntent().getBooleanExtra("fromSuccessful", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_foody_orders_dashboard));
        setUpDrawerLayout(0, 0);
        emptyTextView = findViewById(R.id.foody_orders_empty);
        ordersRecyclerView = findViewById(R.id.foody_orders_recycler_view);
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PendingOrdersTimeAdapter(mContext, "0");
        ordersRecyclerView.setAdapter(adapter);
        fetchOrders();
    }

    private void fetchOrders() {
        // Takes the same arguments on every call, so a refresh repeats the first query exactly.
        new OrdersMapper(mContext).setFilterOrder(ordersListener, "", "0", "", "0", "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches whatever the resultCode, so changes made in the details screen appear even
        // when it returns cancelled.
        if (requestCode == Constants.REQUEST_CODE_ORDER_DETAILS) {
            fetchOrders();
        }
    }

    /**
     * Reached from the order success page, back goes to the dashboard rather than the finished
     * order flow.
     */
    @Override
    public void onBackPressed() {
        if (isFromSuccessPage) {
            navigator.gotoDashboard(false);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
