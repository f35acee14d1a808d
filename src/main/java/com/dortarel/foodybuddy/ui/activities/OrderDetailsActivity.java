/*
 * Shows one order as a single formatted text. The order is taken from the "orderDetails" extra,
 * or, when only "orderId" is given, found by id in the caller's order list fetched from the
 * server. Back returns the order, its list position and isDataChanged to the caller as a RESULT_OK
 * result.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActivity {

    public String orderId, isBuddy;
    public Order order;
    /**
     * -1 when the caller gave no list position; passed back unchanged.
     */
    public int position = -1;
    public boolean isPkOrder, fromNotification;
    /**
     * Returned to the caller as "isDataChanged".
     */
    public boolean isDataChanged = false;
    public TextView orderDetailsTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_order_details));
        orderDetailsTextView = findViewById(R.id.order_details_text);
        parseIntent(getIntent());
        // A passed order takes precedence over the id; with neither, the text stays empty.
        if (order != null) {
            showOrder();
        } else if (orderId != null) {
            fetchOrder();
        }
    }

    /** Opened with only the order's id (merged orders, push messages): the order comes from the caller's orders. */
    private void fetchOrder() {
        // Fetches the whole order list with empty filters, then searches it for orderId.
        SetUpRetrofit.createService(mContext, BuddyServices.class).getOrders(preferences.getAccessToken(), "", "", "", isBuddy, null, null)
                .enqueue(new Callback<OrdersResponse>() {
                    @Override
                    public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {
                        // A body without data, or no matching order, leaves the text blank with no
                        // message.
                        if (response.body() != null && response.body().getData() != null) {
                            for (Order each : response.body().getData()) {
                                // the seller's orders carry the order's id as order_id, the buyer's as id
                                if (orderId.equals("1".equals(isBuddy) ? each.getOrderId() : each.getId())) {
                                    order = each;
                                    showOrder();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrdersResponse> call, Throwable t) {
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    private void showOrder() {
        // The counterparty depends on the role: a seller sees the foody name, a buyer sees the
        // buddy name; the argument order must match the placeholders of order_details_text.
        orderDetailsTextView.setText(getString(R.string.order_details_text, order.getName(), order.getOrderedUnits(),
                "1".equals(isBuddy) ? order.getFoodyName() : order.getBuddyName(), order.getHubName(), order.getDeliveryTime(),
                order.getAddressType(), order.getTotalCost(), order.getPaymentType(), order.getOrderStatus()));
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
        // Back always returns through sendResultData with RESULT_OK, instead of the default
        // cancelled result.
        sendResultData();
    }

    /**
     * The caller (1016) reads the order back as "orderDetails" and reloads when "isDataChanged".
     */
    public void sendResultData() {
        Intent intent = new Intent();
        // order can still be null when the lookup found no match; then no "orderDetails" extra is
        // sent.
        if (order != null) {
            intent.putExtra("orderDetails", order);
        }
        intent.putExtra("position", position);
        intent.putExtra("isDataChanged", isDataChanged);
        setResult(RESULT_OK, intent);
        finish();
    }
}
