/*
 * Loads the buyer's confirmed orders, sorts them by delivery time and shows them grouped under day
 * headings in a WeeklyOrderAdapter. The cancel button passes the current list to the cancel
 * screen, and onActivityResult reloads when that screen returns RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.WeeklyOrderAdapter;
import com.dortarel.foodybuddy.newmappers.OrdersMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The buyer's upcoming (confirmed) orders by delivery day in a WeeklyOrderAdapter, whose footer starts a new plan;
 * "cancel orders" opens CancelWeeklyOrders (rc 1037) with them, and the list is fetched again on its return.
 */
public class WeeklyOrdersActivity extends BaseActivity {

    /**
     * Starts empty so the cancel button has a list even before the first load; each load replaces
     * it, and the click reads the field at tap time.
     */
    public ArrayList<Order> weeklyOrders = new ArrayList<>();
    public WeeklyOrderAdapter adapter;
    public View cancelOrdersView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_orders);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_weekly_orders));
        RecyclerView recyclerView = findViewById(R.id.weekly_orders_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeeklyOrderAdapter(this, "0");
        recyclerView.setAdapter(adapter);
        cancelOrdersView = findViewById(R.id.weekly_orders_cancel);
        cancelOrdersView.setOnClickListener(v -> navigator.gotoCancelWeeklyOrders(weeklyOrders));
        loadOrders();
    }

    private void loadOrders() {
        new OrdersMapper(this).setFilterOrder(ordersListener, "confirmed", "0", "", "0", "", "");
    }

    public OrdersMapper.OrdersListener ordersListener = new OrdersMapper.OrdersListener() {
        @Override
        public void onSuccess(OrdersResponse ordersResponse, int totalPendingCount) {
            weeklyOrders = new ArrayList<>(ordersResponse.getData());
            // Times are compared as strings; in the yyyy-MM-dd HH:mm:ss form parsed below,
            // fixed-width fields from year down to second make string order match time order.
            Collections.sort(weeklyOrders, (order, other) -> order.getDeliveryTime().compareTo(other.getDeliveryTime()));
            adapter.clear();
            // The adapter gets the plain orders separately, while its visible rows mix headings
            // and orders.
            adapter.updateActualOrders(weeklyOrders);
            String day = null;
            for (Order order : weeklyOrders) {
                String orderDay;
                try {
                    orderDay = DateUtil.getStringOfDate("EEE, d MMM", DateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", order.getDeliveryTime()));
                } catch (ParseException e) {
                    // An unparsable time is used raw as its own label.
                    orderDay = order.getDeliveryTime();
                }
                // Because the list is sorted, each day gets one heading: two orders on one day and
                // one on the next give heading, order, order, heading, order.
                if (!orderDay.equals(day)) {
                    adapter.add(orderDay);
                    day = orderDay;
                }
                adapter.add(order);
            }
            cancelOrdersView.setVisibility(weeklyOrders.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onError() {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_CANCEL_WEEKLY_ORDERS && resultCode == RESULT_OK) {
            loadOrders();
        }
    }
}
