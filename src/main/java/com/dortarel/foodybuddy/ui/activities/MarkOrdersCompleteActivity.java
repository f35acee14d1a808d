/*
 * Requests confirmed orders through OrdersMapper. Whether that succeeds or fails, it builds the
 * list from the local pending-order store. For each available time slot, plus an extra slot with
 * id "0", today's confirmed and request_confirmed orders follow a header that carries their unit
 * total. The adapter reports selection changes, which keeps the complete button enabled only while
 * something is selected. Pressing the button sends the selected orders to ChangeOrderStatusMapper
 * with status completed, and the screen closes with RESULT_OK when that reports back.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.MarkOrdersCompleteAdapter;
import com.dortarel.foodybuddy.db.dao.PendingOrdersDao;
import com.dortarel.foodybuddy.db.operations.FilterTimeSlotOperations;
import com.dortarel.foodybuddy.db.operations.PendingOrderOperations;
import com.dortarel.foodybuddy.newmappers.ChangeOrderStatusMapper;
import com.dortarel.foodybuddy.newmappers.OrdersMapper;
import com.dortarel.foodybuddy.retrofit.pojo.FilterTimeSlot;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTimeViewFilterHeaderItem;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's confirmed orders grouped by time slot, as in PendingOrdersFragment; the selected ones are marked delivered.
 */
public class MarkOrdersCompleteActivity extends BaseActivity {

    public RecyclerView ordersRecyclerView;
    public TextView markCompleteTextView;
    public MarkOrdersCompleteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_orders_complete);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_mark_orders_complete));
        ordersRecyclerView = findViewById(R.id.mark_orders_recycler_view);
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The callback works out the selection again on every change; markCompleteTextView is
        // assigned just below, before any user tap can trigger it.
        adapter = new MarkOrdersCompleteAdapter(mContext, () -> markCompleteTextView.setEnabled(!getSelectedOrders().isEmpty()));
        ordersRecyclerView.setAdapter(adapter);
        markCompleteTextView = findViewById(R.id.mark_complete_text_view);
        markCompleteTextView.setText(R.string.mark_complete_text_view);
        // Disabled until the adapter reports a selection.
        markCompleteTextView.setEnabled(false);
        // getSelectedOrders runs at click time, not when the listener is set.
        markCompleteTextView.setOnClickListener(v -> new ChangeOrderStatusMapper(mContext).changeStatus(() -> {
            setResult(RESULT_OK);
            finish();
        }, getSelectedOrders(), "completed"));
        // Both callbacks show the stored orders, so the screen still fills from the local store
        // when the request fails.
        new OrdersMapper(mContext).setFilterOrder(ordersListener, "confirmed", "0", "", "1", "", "");
    }

    public OrdersMapper.OrdersListener ordersListener = new OrdersMapper.OrdersListener() {
        @Override
        public void onSuccess(OrdersResponse ordersResponse, int totalPendingCount) {
            showOrders();
        }

        @Override
        public void onError() {
            showOrders();
        }
    };

    public void showOrders() {
        PendingOrderOperations pendingOrderOperations = new PendingOrderOperations(mContext);
        ArrayList<FilterTimeSlot> filterTimeSlots = new FilterTimeSlotOperations(mContext).fetchTimeSlotsAvailable();
        FilterTimeSlot manualFilterTimeSlot = new FilterTimeSlot();
        manualFilterTimeSlot.setId("0");
        // The extra slot with id "0" is appended last, so its group appears after the fetched
        // slots.
        filterTimeSlots.add(manualFilterTimeSlot);
        List<Object> items = new ArrayList<>();
        for (FilterTimeSlot filterTimeSlot : filterTimeSlots) {
            List<Order> orders = pendingOrderOperations.getDaysOrders("today", PendingOrdersDao.Properties.FilterTimeSlotId,
                    filterTimeSlot.getId(), new String[]{"confirmed", "request_confirmed"});
            // A slot with no orders today gets no header.
            if (orders.size() > 0) {
                int total = 0;
                for (Order order : orders) {
                    // Sums the ordered units as integers, so orders of 2 and 3 units give a header
                    // total of 5; a unit string that is not a number throws NumberFormatException.
                    total = total + Integer.parseInt(order.getOrderedUnits());
                }
                items.add(new OrderTimeViewFilterHeaderItem(filterTimeSlot, total));
                items.addAll(orders);
            }
        }
        // Clearing first makes a reload replace the rows rather than append to them.
        adapter.clear();
        adapter.addAll(items);
    }

    public List<Order> getSelectedOrders() {
        List<Order> selectedOrders = new ArrayList<>();
        for (Object item : adapter.getItems()) {
            // The instanceof test skips headers; only checked orders are returned, in list order.
            if (item instanceof Order && ((Order) item).isSelected()) {
                selectedOrders.add((Order) item);
            }
        }
        return selectedOrders;
    }
}
