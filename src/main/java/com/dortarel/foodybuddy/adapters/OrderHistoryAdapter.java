/*
 * Shows past orders as one flat list of mixed items, where each String is a day header and every
 * other item is bound as an Order. The row type is chosen per position by an instanceof check, so
 * the header/order layout depends only on what sits in the list. Tapping an order row does two
 * things in order: it reports the row's current adapter position to the OrderClicks listener, then
 * opens the details screen. actualOrders is a separate list that callers fill and that binding
 * never reads.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Past orders, each day's String header followed by its Order rows. A buddy sees the buyer's name,
 * a foody the chef's. A tap reports the adapter position and opens the order's details.
 */
public class OrderHistoryAdapter extends RecyclerArrayAdapter<Object, RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ORDER = 1;
    public Context context;
    /**
     * Compared against the literal "1" when binding; any other value, including null, takes the
     * other branch.
     */
    public String isBuddy;
    public OrderClicks orderClicks;
    public List<Order> actualOrders = new ArrayList<>();

    public interface OrderClicks {
        void onOrderClicked(int adapterPosition);
    }

    public OrderHistoryAdapter(Context context, String isBuddy, OrderClicks orderClicks) {
        this.context = context;
        this.isBuddy = isBuddy;
        this.orderClicks = orderClicks;
    }

    /**
     * Appends without clearing and without notifying, so passing the same orders twice keeps
     * duplicates.
     */
    public void updateActualOrders(List<Order> orders) {
        actualOrders.addAll(orders);
    }

    @Override
    public int getItemViewType(int position) {
        // Any String item becomes a header and any other object an order row, so an order row's
        // item must be an Order or the cast in binding fails.
        return getItem(position) instanceof String ? TYPE_HEADER : TYPE_ORDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.header_order_history, parent, false));
        }
        return new OrderHolder(inflater.inflate(R.layout.item_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).date.setText((String) getItem(position));
            return;
        }
        final Order order = (Order) getItem(position);
        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.dishName.setText(order.getName());
        // When isBuddy is exactly "1" the foody name is shown; for any other value, null included,
        // the buddy name is shown.
        orderHolder.person.setText("1".equals(isBuddy) ? order.getFoodyName() : order.getBuddyName());
        orderHolder.unitsCost.setText(context.getString(R.string.order_units_total, order.getOrderedUnits(), order.getTotalCost()));
        orderHolder.status.setText(order.getOrderStatus());
        // The position is read when the tap happens, not captured at bind time, so it follows
        // later moves; the Order itself is the one captured at the last bind.
        holder.itemView.setOnClickListener(v -> {
            orderClicks.onOrderClicked(holder.getAdapterPosition());
            new Navigator(context).gotoOrderDetailsActivity(order, holder.getAdapterPosition(), isBuddy);
        });
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView date;

        public HeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.order_history_date);
        }
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        public TextView dishName;
        public TextView person;
        public TextView unitsCost;
        public TextView status;

        public OrderHolder(View itemView) {
            super(itemView);
            dishName = itemView.findViewById(R.id.order_history_dish_name);
            person = itemView.findViewById(R.id.order_history_person);
            unitsCost = itemView.findViewById(R.id.order_history_units_cost);
            status = itemView.findViewById(R.id.order_history_status);
        }
    }
}
