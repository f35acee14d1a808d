/*
 * Shows the confirmation screen after checkout. It reads the cart response from the intent, splits
 * the added items into requests and regular orders, and shows a count line for each group, plus a
 * cash note when an amount is due. It clears the cart on creation, and each exit goes to the
 * dashboard or the orders list and finishes this screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;

import java.util.ArrayList;
import java.util.List;

public class OrderSuccessfulActivity extends BaseActivity implements View.OnClickListener {
    static {
        /*When VectorDrawables is required for lower Android versions, do this*/
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Cart response passed under "addCartData"; when it stays null, both groups are hidden and no
     * cash note is shown.
     */
    public AddToCartData regularOrdersAddToCartData;
    public TextView ordersCountTextView;
    public TextView requestsCountTextView;
    public LinearLayout ordersLayout;
    public LinearLayout requestsLayout;
    public TextView ordersNote;
    public TextView requestsNote;
    public TextView trackOrdersTextView;
    public TextView codOrdersPriceTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_successful);

        parseIntentData(getIntent());
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.toolbar_title_order_successful));
        // Must come before setData and before the track link is set up, since both use these
        // views.
        findViews();
        setData();
        trackOrdersTextView.setText(getString(R.string.track_your_meals_caps_string));
        trackOrdersTextView.setOnClickListener(this);

        /*Clearing the cart when the order is successful*/
        CartUtil.getCart().clear();
    }

    private void findViews() {
        ordersLayout = findViewById(R.id.order_successful_order_layout);
        requestsLayout = findViewById(R.id.order_successful_request_layout);
        ordersNote = findViewById(R.id.order_successful_order_note);
        requestsNote = findViewById(R.id.order_successful_request_note);
        requestsCountTextView = findViewById(R.id.order_successful_request_count);
        ordersCountTextView = findViewById(R.id.order_successful_orders_count);
        trackOrdersTextView = findViewById(R.id.order_success_track_orders);
        codOrdersPriceTextView = findViewById(R.id.cod_orders_price);
    }

    private void parseIntentData(Intent intent) {
        if (intent != null && intent.hasExtra("addCartData")) {
            regularOrdersAddToCartData = intent.getParcelableExtra("addCartData");
        }
    }

    private void setData() {
        List<ServerCartItem> requestList = new ArrayList<>();
        List<ServerCartItem> ordersList = new ArrayList<>();
        Long totalOrders = Long.valueOf(0);
        // Amount due from the response; without data it is 0, which hides the cash note.
        int amountToBePaid = regularOrdersAddToCartData != null ? regularOrdersAddToCartData.getAmountToBePaid() : 0;

        if (regularOrdersAddToCartData != null && !(regularOrdersAddToCartData.getAddedItems() == null || regularOrdersAddToCartData.getAddedItems().isEmpty())) {
            for (int i = 0; i < regularOrdersAddToCartData.getAddedItems().size(); i++) {
                ServerCartItem serverCartItem = regularOrdersAddToCartData.getAddedItems().get(i);
                // Ordered units are parsed as an int, so a non-numeric value throws
                // NumberFormatException.
                totalOrders += Integer.parseInt(serverCartItem.getOrderedUnits());
                // Only an isRequest of exactly "1" counts as a request; any other value counts as
                // an order. Example: items flagged "1", "0", "0" give 1 request and 2 orders.
                if (serverCartItem.getIsRequest().equals("1")) {
                    requestList.add(serverCartItem);
                } else {
                    ordersList.add(serverCartItem);
                }
            }
        }

        if (requestList.size() > 0) {
            requestsLayout.setVisibility(View.VISIBLE);
            requestsNote.setVisibility(View.VISIBLE);
            // Exactly one item uses the singular string and more use the plural, e.g. 1 gives "1 "
            // + request_sent and 3 gives "3 " + requests_sent.
            if(requestList.size() == 1) {
                requestsCountTextView.setText( requestList.size() + " " + getString(R.string.request_sent));
            }
            else
            {
                requestsCountTextView.setText( requestList.size() + " " + getString(R.string.requests_sent));
            }

        } else {
            requestsLayout.setVisibility(View.GONE);
            requestsNote.setVisibility(View.GONE);
        }

        if (ordersList.size() > 0) {
            ordersLayout.setVisibility(View.VISIBLE);
            ordersNote.setVisibility(View.VISIBLE);
            if(ordersList.size() == 1)
            { ordersCountTextView.setText( ordersList.size() + " " + getString(R.string.order_confirmed));
            }
            else
            {
                ordersCountTextView.setText( ordersList.size() + " " + getString(R.string.orders_confirmed));
            }
        } else {
            ordersLayout.setVisibility(View.GONE);
            ordersNote.setVisibility(View.GONE);
        }

        // The cash note shows only for a positive amount; zero or negative hides it.
        if(amountToBePaid > 0) {
            codOrdersPriceTextView.setVisibility(View.VISIBLE);
            codOrdersPriceTextView.setText("Keep the required amount in Cash ready while collecting your food.");
        }
        else {
            codOrdersPriceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //Here home is the back button on toolbar
            case android.R.id.home:
                // The toolbar arrow, like the system back below, goes to the dashboard instead of
                // the previous checkout screen and finishes this one.
                navigator.gotoDashboard(false);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        navigator.gotoDashboard(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_success_track_orders:
                // Opens the orders list with true, then finishes this screen so back does not
                // return here.
                navigator.gotoMyOrders(true);
                finish();
                break;
        }
    }
}
