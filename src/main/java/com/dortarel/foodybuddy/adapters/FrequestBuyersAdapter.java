/*
 * Binds frequent-buyer rows from the list held by RecyclerArrayAdapter and forwards every row tap,
 * with its buyer, to the FrequestBuyerListener. A row whose hub id is the string "-1" is the
 * show-all entry, so it keeps only its picture and name.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.responses.GetFrequestFoodiesData;
import com.dortarel.foodybuddy.ui.interfaces.FrequestBuyerListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Frequent buyers of a dish with their order count and whether they were notified; taps go to the
 * listener (the "Show All" entry, hub id "-1", shows no counts).
 */
public class FrequestBuyersAdapter extends RecyclerArrayAdapter<GetFrequestFoodiesData, FrequestBuyersAdapter.ViewHolder> {
    public Context context;
    public FrequestBuyerListener listener;

    public FrequestBuyersAdapter(Context context, FrequestBuyerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frequent_buyer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetFrequestFoodiesData buyer = getItem(position);
        // The constant is compared first, so a null hub id simply means an ordinary buyer.
        boolean showAll = "-1".equals(buyer.getHub_id());
        FoodyBuddyApplication.getInstance().loadImage(holder.image, buyer.getUser_profile_thumb(), R.drawable.buyer_profile_ph);
        holder.name.setText(buyer.getName());
        // Visibility is set in both directions, because a recycled holder may come from the other
        // kind of row.
        holder.orders.setVisibility(showAll ? View.GONE : View.VISIBLE);
        // The text is set even when hidden; for example, a total of 12 reads "12 orders".
        holder.orders.setText(buyer.getTotal_orders() + " orders");
        // Shown only for ordinary buyers whose flag is true; a null or false flag hides it.
        holder.notified.setVisibility(!showAll && Boolean.TRUE.equals(buyer.getIs_notified()) ? View.VISIBLE : View.GONE);
        // The show-all entry goes to the same callback, so the listener must tell it apart itself.
        holder.itemView.setOnClickListener(v -> listener.frequestBuyerOnclick(buyer));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView orders;
        public TextView notified;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.frequent_buyer_image);
            name = itemView.findViewById(R.id.frequent_buyer_name);
            orders = itemView.findViewById(R.id.frequent_buyer_orders);
            notified = itemView.findViewById(R.id.frequent_buyer_notified);
        }
    }
}
