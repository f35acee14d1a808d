/*
 * Lists the weekly-planner orders passed in, all ticked at first, and sends the ticked ones for
 * cancellation with the typed reason. The cancellation reply decides what follows. A failure
 * leaves the screen open, a success with nothing to refund closes it, and a success with a
 * positive net amount asks where to refund. The refund goes through a second mapper for the same
 * cancelledOrders list, and its success closes the screen; the RESULT_OK set earlier tells the
 * caller that orders changed.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.CancelWeeklyOrderMapper;
import com.dortarel.foodybuddy.newmappers.RefundAmountMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.WeeklyCancelOrdersResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancels the ticked ones of the given weekly-planner orders with a reason, through CancelWeeklyOrderMapper; what was
 * paid for them is refunded where the buyer picks (back online or to the FoodyBuddy wallet) through RefundAmountMapper.
 */
public class CancelWeeklyOrdersActivity extends BaseActivity {

    public ArrayList<Order> weeklyOrders;
    /**
     * Holds the orders sent in the last cancel request; it is a field because the refund step must
     * send the same list.
     */
    public List<Order> cancelledOrders = new ArrayList<>();
    public ListView ordersListView;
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
        // The plural header uses the number of orders passed in, not the number still ticked.
        ordersCountTextView.setText(getResources().getQuantityString(R.plurals.orders_to_cancel, weeklyOrders.size(), weeklyOrders.size()));
        List<String> rows = new ArrayList<>();
        for (Order order : weeklyOrders) {
            // One row per order, in the same order as weeklyOrders, so a list position maps
            // straight to its order.
            rows.add(getString(R.string.planner_cancel_row, order.getName(), new DateUtil()
                    .getDeliveryTimeString(this, order.getDeliveryTime(), false)));
        }
        ordersListView = findViewById(R.id.cancel_orders_list_view);
        ordersListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ordersListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        // Every row starts ticked; the user unticks the orders to keep.
        for (int i = 0; i < rows.size(); i++) {
            ordersListView.setItemChecked(i, true);
        }
        reasonEditText = findViewById(R.id.cancel_reason_edit_text);
        cancelTextView = findViewById(R.id.cancel_orders_text_view);
        cancelTextView.setText(R.string.cancel_orders_text_view);
        cancelTextView.setOnClickListener(v -> {
            // Rebuilt on every press, so a repeated press sends only the orders ticked at that
            // moment.
            cancelledOrders = new ArrayList<>();
            for (int i = 0; i < weeklyOrders.size(); i++) {
                if (ordersListView.isItemChecked(i)) {
                    cancelledOrders.add(weeklyOrders.get(i));
                }
            }
            // The status "CANCELLED" and the reason go with the list, and the last argument is
            // passed empty.
            new CancelWeeklyOrderMapper(mContext).cancelOrder(orderStatusListener, cancelledOrders, "CANCELLED", reasonEditText.getText().toString(), "");
        });
    }

    public CancelWeeklyOrderMapper.OrderStatusListener orderStatusListener = new CancelWeeklyOrderMapper.OrderStatusListener() {
        @Override
        public void onSuccess(WeeklyCancelOrdersResponse ordersResponse) {
            // The server message is shown whether or not the cancellation succeeded.
            FoodyBuddyApplication.showToast(mContext, ordersResponse.getMessage());
            if (!Boolean.TRUE.equals(ordersResponse.getSuccess())) {
                return;
            }
            // Set before any refund choice, so the caller learns of the cancellation however the
            // refund step ends.
            setResult(RESULT_OK);
            // A null or non-positive net amount, such as 0 when nothing was paid, skips the refund
            // dialog.
            if (ordersResponse.getNetAmount() == null || ordersResponse.getNetAmount() <= 0) {
                finish();
                return;
            }
            // Index-aligned with the planner_refund_types entries: choice 0 refunds online and
            // choice 1 refunds to the wallet.
            String[] types = {Constants.REFUND_TYPE_ONLINE, Constants.REFUND_TYPE_FOODY_BUDDY_WALLET};
            // The title shows the net amount rounded to a whole number, so 149.6 becomes 150. The
            // dialog is not cancelable, so it closes only when a refund type is picked.
            new AlertDialog.Builder(mContext)
                    .setTitle(getString(R.string.planner_refund_title, String.valueOf(Math.round(ordersResponse.getNetAmount()))))
                    .setItems(R.array.planner_refund_types, (dialog, which) ->
                            new RefundAmountMapper(mContext).refundAmount(refundListener, cancelledOrders, types[which]))
                    .setCancelable(false)
                    .show();
        }
    };

    public RefundAmountMapper.RefundAmountListener refundListener = new RefundAmountMapper.RefundAmountListener() {
        @Override
        public void onSuccess(PhotoLikeResponse response) {
            // The refund reply's message is always shown; only a success closes the screen, and
            // otherwise it stays open.
            FoodyBuddyApplication.showToast(mContext, response.getMessage());
            if (Boolean.TRUE.equals(response.getSuccess())) {
                finish();
            }
        }
    };
}
