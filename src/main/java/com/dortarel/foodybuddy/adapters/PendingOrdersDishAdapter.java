package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FilterTimeSlot;
import com.dortarel.foodybuddy.retrofit.pojo.OrdersDishViewItem;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.Map;

/**
 * Shows one row per dish, each with a line per time slot built at bind time from the item's
 * filterData map of slot to servings. Every line is a new TextView added to the row's slot layout.
 */
public class PendingOrdersDishAdapter extends RecyclerArrayAdapter<OrdersDishViewItem, PendingOrdersDishAdapter.ViewHolder> {

    public Context context;

    public PendingOrdersDishAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pending_orders_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrdersDishViewItem item = getItem(position);
        holder.dishNameTextView.setText(item.getName());
        // Holders are recycled, so without this the slot lines of the dish bound earlier would
        // stay under this one.
        holder.slotsLayout.removeAllViews();
        // Lines appear in the map's iteration order.
        for (Map.Entry<FilterTimeSlot, Integer> entry : item.filterData.entrySet()) {
            TextView slotTextView = new TextView(context);
            // Each line combines the slot's time text, computed with the context, with its
            // servings count.
            slotTextView.setText(context.getString(R.string.pending_orders_slot_servings,
                    entry.getKey().calculateTimeString(context), entry.getValue()));
            holder.slotsLayout.addView(slotTextView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dishNameTextView;
        public LinearLayout slotsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            dishNameTextView = itemView.findViewById(R.id.pending_dish_name);
            slotsLayout = itemView.findViewById(R.id.pending_dish_slots);
        }
    }
}
