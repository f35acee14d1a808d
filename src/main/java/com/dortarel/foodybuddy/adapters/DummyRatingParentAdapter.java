/*
 * Builds a two-level list from DummyData. The outer rows are dishes showing their date, and each
 * row holds a nested list whose inner adapter shows one order name per line. The nested list gets
 * a fresh layout manager and adapter every time a row is bound.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.DummyData;
import com.dortarel.foodybuddy.utils.DummyDish;
import com.dortarel.foodybuddy.utils.DummyOrder;

import java.util.List;

/**
 * Sample rating list: one row per dish date with the names of its orders beneath.
 */
public class DummyRatingParentAdapter extends RecyclerView.Adapter<DummyRatingParentAdapter.ViewHolder> {
    public DummyData data;
    public Context context;

    public DummyRatingParentAdapter(DummyData data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A DummyData without a dish list shows no rows.
        return data.dummyDish == null ? 0 : data.dummyDish.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.get_rating_parent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DummyDish dish = data.dummyDish.get(position);
        holder.orderDateText.setText(dish.date);
        // Replacing both on every bind makes a recycled row show the new dish's orders and not the
        // previous dish's.
        holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.childRecyclerView.setAdapter(new OrdersAdapter(dish.dummyOrders));
    }

    /**
     * Inner adapter for one dish's orders; it has no click handling.
     */
    public static class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<DummyOrder> orders;

        public OrdersAdapter(List<DummyOrder> orders) {
            this.orders = orders;
        }

        @Override
        public int getItemCount() {
            // A dish without an order list shows an empty nested list.
            return orders == null ? 0 : orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The root of
            // the platform simple_list_item_1 layout is a TextView, which is what the bind step
            // casts it to.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(orders.get(position).name);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderDateText;
        public RecyclerView childRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            orderDateText = itemView.findViewById(R.id.order_date);
            childRecyclerView = itemView.findViewById(R.id.recycler_view_child);
        }
    }
}
