package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.WeeklyOrderAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.Order;

import java.util.ArrayList;

/**
 * The buyer's weekly-planner orders ("weeklyOrders") in a WeeklyOrderAdapter.
 */
public class WeeklyOrdersActivity extends BaseActivity {

    public ArrayList<Order> weeklyOrders;
    public WeeklyOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_orders);
        weeklyOrders = getIntent().getParcelableArrayListExtra("weeklyOrders");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_weekly_orders));
        RecyclerView recyclerView = findViewById(R.id.weekly_orders_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeeklyOrderAdapter(this, "0");
        if (weeklyOrders != null) {
            adapter.updateActualOrders(weeklyOrders);
            adapter.addAll(weeklyOrders);
        }
        recyclerView.setAdapter(adapter);
    }
}
