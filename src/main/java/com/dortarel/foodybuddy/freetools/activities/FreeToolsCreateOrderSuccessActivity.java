/*
 * Builds its message from the intent extras: a buyer name for a single order, otherwise a plural
 * count of orders, plus an item list when items were passed. The result -113 is set in onCreate,
 * so every way out (back, Done or View orders) returns it.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;

/**
 * Confirms a recorded order (one buyer with its items) or a bulk order (ordersCount). Leaving sets
 * result -113 so the order screens below unwind.
 */
public class FreeToolsCreateOrderSuccessActivity extends BaseActivity {

    public FreeToolsBuyer freeToolsBuyer;
    public ArrayList<FreeToolsPostMenuItemRequestData> selectedItems;
    public int ordersCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_create_order_success_activity);
        if (getIntent() != null) {
            freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
            if (getIntent().hasExtra("selectedItems")) {
                selectedItems = getIntent().getParcelableArrayListExtra("selectedItems");
            }
            // Defaults to 0 when the extra is absent, and the plural string then reads as zero
            // orders.
            ordersCount = getIntent().getIntExtra("ordersCount", 0);
        }
        findViews();
        // Set once, before any button is pressed, so even pressing back returns -113 to the
        // caller.
        setResult(-113);
    }

    private void findViews() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_order_success);
        TextView successMessage = findViewById(R.id.success_message);
        TextView orderItems = findViewById(R.id.order_items);
        if (freeToolsBuyer != null) {
            // A buyer takes priority, and ordersCount is then ignored for the message.
            successMessage.setText(getString(R.string.ftipl_order_created_for, freeToolsBuyer.getFullName()));
        } else {
            successMessage.setText(getResources().getQuantityString(R.plurals.ftipl_orders_created, ordersCount, ordersCount));
        }
        if (selectedItems != null && !selectedItems.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (FreeToolsPostMenuItemRequestData item : selectedItems) {
                // Each line is the name, two spaces, "x" and the quantity, for example "Paneer  x
                // 2". The final trim drops the last newline.
                builder.append(item.getName()).append("  x ").append(item.getQuantity()).append("\n");
            }
            orderItems.setText(builder.toString().trim());
        } else {
            orderItems.setVisibility(View.GONE);
        }
        findViewById(R.id.view_orders).setOnClickListener(v -> {
            // Finishing after starting the orders screen removes this screen, so back from the
            // orders screen skips it, and the caller still receives -113.
            new Navigator(this).gotoFreeToolsOrdersReceivedActivity();
            finish();
        });
        findViewById(R.id.done).setOnClickListener(v -> finish());
    }
}
