package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Order;

public class OrderDetailsActivity extends BaseActivity {

    public String orderId, isBuddy;
    public Order order;
    public int position = -1;
    public boolean isPkOrder, fromNotification;
    public boolean isDataChanged = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_order_details));
        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        orderId = intent.getStringExtra("orderId");
        isBuddy = intent.getStringExtra("is_buddy");
        order = intent.getParcelableExtra("orderDetails");
        position = intent.getIntExtra("position", -1);
        isPkOrder = intent.getBooleanExtra("is_pk_order", false);
        fromNotification = intent.getBooleanExtra("fromNotification", false);
    }

    @Override
    public void onBackPressed() {
        sendResultData();
    }

    /**
     * The caller (1016) reads the order back as "orderDetails" and reloads when "isDataChanged".
     */
    public void sendResultData() {
        Intent intent = new Intent();
        if (order != null) {
            intent.putExtra("orderDetails", order);
        }
        intent.putExtra("position", position);
        intent.putExtra("isDataChanged", isDataChanged);
        setResult(RESULT_OK, intent);
        finish();
    }
}
