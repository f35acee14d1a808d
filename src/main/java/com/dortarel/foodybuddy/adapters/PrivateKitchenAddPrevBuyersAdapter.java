/*
 * Each hub gets one inflated holder, and every bind refills that holder's inner LinearLayout with
 * one row per buyer. The selected state lives on the BuyersMember objects, not in the views, so it
 * survives recycling. Each check change writes that flag, recounts across the whole hubs list and
 * then calls OnItemCheckListener.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;
import com.dortarel.foodybuddy.retrofit.pojo.DataBuyers;

import java.util.ArrayList;

/**
 * Previous buyers grouped by hub, each with a check box. Every check change reports how many are
 * checked and which, over all hubs.
 */
public class PrivateKitchenAddPrevBuyersAdapter extends RecyclerView.Adapter<PrivateKitchenAddPrevBuyersAdapter.ViewHolder> {

    public interface OnItemCheckListener {
        void onItemCheck(int countCheckedItems, ArrayList<BuyersMember> selectedBuyerList);
    }

    public ArrayList<DataBuyers> hubs;
    public Context context;
    public OnItemCheckListener listener;

    public PrivateKitchenAddPrevBuyersAdapter(ArrayList<DataBuyers> hubs, Context context, OnItemCheckListener listener) {
        this.hubs = hubs;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prev_buyers_hub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataBuyers hub = hubs.get(position);
        holder.hubName.setText(hub.getHub_name());
        // Holders are reused, so the previous hub's buyer rows must be cleared first or they would
        // pile up under the new hub.
        holder.buyers.removeAllViews();
        for (final BuyersMember buyer : hub.getBuyersMembers()) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_prev_buyer, holder.buyers, false);
            CheckBox check = row.findViewById(R.id.prev_buyer_check);
            TextView orders = row.findViewById(R.id.prev_buyer_orders);
            check.setText(buyer.getName());
            orders.setText(buyer.getOrdersCount());
            // The saved state is applied before the listener is attached, so binding does not fire
            // onItemCheck once per buyer.
            check.setChecked(buyer.isSelected());
            check.setOnCheckedChangeListener((button, isChecked) -> {
                buyer.setSelected(isChecked);
                // The full rescan keeps the count right for buyers in hubs that are off screen.
                // Example: two ticked in one hub and one in another gives onItemCheck(3, those
                // three).
                ArrayList<BuyersMember> selected = selectedBuyers();
                listener.onItemCheck(selected.size(), selected);
            });
            holder.buyers.addView(row);
        }
    }

    /**
     * Walks every hub in list order and collects buyers whose selected flag is set; returns an
     * empty list when none are.
     */
    private ArrayList<BuyersMember> selectedBuyers() {
        ArrayList<BuyersMember> selected = new ArrayList<>();
        for (DataBuyers hub : hubs) {
            for (BuyersMember buyer : hub.getBuyersMembers()) {
                if (buyer.isSelected()) {
                    selected.add(buyer);
                }
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return hubs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView hubName;
        public LinearLayout buyers;

        public ViewHolder(View view) {
            super(view);
            hubName = view.findViewById(R.id.prev_buyers_hub_name);
            buyers = view.findViewById(R.id.prev_buyers_list);
        }
    }
}
