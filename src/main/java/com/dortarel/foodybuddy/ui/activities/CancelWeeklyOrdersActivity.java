package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.CancelWeeklyOrderMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.WeeklyCancelOrdersResponse;

import java.util.ArrayList;

/**
 * Cancels the given weekly-planner orders with a reason, through CancelWeeklyOrderMapper.
 */
public class CancelWeeklyOrdersActivity extends BaseActivity {

    public ArrayList<Order> weeklyOrders;
    public EditText reasonEditText;
    public TextView ordersCountTextView, cancelTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_weekly_orders);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_cancel_weekly_orders));
        weeklyOrders = getIntent().getParcelableArrayListExtra("weeklyOrders");
        ordersCountTextView = findViewById(R.id.orders_count_text_view);
        ordersCountTextView.setText(getResources().getQuantityString(R.plurals.orders_to_cancel, weeklyOrders.size(), weeklyOrders.size()));
        reasonEditText = findViewById(R.id.cancel_reason_edit_text);
        cancelTextView = findViewById(R.id.cancel_orders_text_view);
        cancelTextView.setText(R.string.cancel_orders_text_view);
        cancelTextView.setOnClickListener(v -> new CancelWeeklyOrderMapper(mContext)
                .cancelOrder(orderStatusListener, weeklyOrders, "CANCELLED", reasonEditText.getText().toString(), ""));
    }

    public CancelWeeklyOrderMapper.OrderStatusListener orderStatusListener = new CancelWeeklyOrderMapper.OrderStatusListener() {
        @Override
        public void onSuccess(WeeklyCancelOrdersResponse ordersResponse) {
            setResult(RESULT_OK);
            finish();
        }
    };
}
