/*
 * Shows credit-store order history as one list that mixes String date headers with order items.
 * Each entry's runtime type picks its row type: a String gets a date header row, and anything else
 * is bound as an order row with quantity, struck-through price, credit cost and status.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreOrderHistoryItem;

import java.util.ArrayList;

public class BuddyCreditStoreOrderHistoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Holds String dates and BuddyCreditStoreOrderHistoryItem objects side by side, in the order
     * they should appear.
     */
    public ArrayList<Object> buddyCreditStoreOrderHistoryArraylist = new ArrayList<>();
    public static final int DATE = 1;
    public static final int ORDER_HISTORY_ITEM = 2;
    public BuddyCreditStoreOrderHistoryItemAdapter(Context context, ArrayList<Object> buddyCreditStoreOrderHistoryArraylist) {
        mContext = context;
        this.buddyCreditStoreOrderHistoryArraylist = buddyCreditStoreOrderHistoryArraylist;
    }
    public Object getItem(int position) {
        return buddyCreditStoreOrderHistoryArraylist.get(position);
    }
    @Override
    public int getItemCount() {
        return buddyCreditStoreOrderHistoryArraylist.size();
    }
    /**
     * Any String becomes a DATE row. Every other object, including null, becomes
     * ORDER_HISTORY_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof String) {
            return DATE;
        } else {
            return ORDER_HISTORY_ITEM;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BuddyCreditStoreOrderHistoryItemViewHolder) {
            BuddyCreditStoreOrderHistoryItemViewHolder viewHolder = (BuddyCreditStoreOrderHistoryItemViewHolder) holder;
            // The cast relies on every non-String entry being a BuddyCreditStoreOrderHistoryItem;
            // any other type throws ClassCastException here.
            BuddyCreditStoreOrderHistoryItem buddyCreditStoreOrderHistoryItem = (BuddyCreditStoreOrderHistoryItem) getItem(position);
            if (buddyCreditStoreOrderHistoryItem != null) {
                FoodyBuddyApplication.getInstance().loadImage(viewHolder.store_item_image, buddyCreditStoreOrderHistoryItem.getThumb_image(), R.drawable.dish_placeholder);
                viewHolder.orderedQuantity.setText("Qty: "+buddyCreditStoreOrderHistoryItem.getOrdered_quantity());
                viewHolder.store_item_name.setText(buddyCreditStoreOrderHistoryItem.getProduct_name());
                viewHolder.store_item_info.setText(buddyCreditStoreOrderHistoryItem.getDescription());
                viewHolder.actual_price.setText("Rs. " + buddyCreditStoreOrderHistoryItem.getPrice());
                // OR keeps the TextView's existing paint flags while adding strike-through.
                viewHolder.actual_price.setPaintFlags(viewHolder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                viewHolder.buddy_credits.setText(buddyCreditStoreOrderHistoryItem.getBuddy_credits() + " Credits");

                // "delivered" in any letter case shows the DELIVERED label and hides the general
                // status.
                if (buddyCreditStoreOrderHistoryItem.getStatus() != null && buddyCreditStoreOrderHistoryItem.getStatus().equalsIgnoreCase("delivered")) {
                    viewHolder.deliveredStatus.setVisibility(View.VISIBLE);
                    viewHolder.deliveredStatus.setText("DELIVERED");
                    viewHolder.otherStatus.setVisibility(View.GONE);
                }else{
                    viewHolder.deliveredStatus.setVisibility(View.GONE);
                    // Any other status is shown upper-cased, so "shipped" becomes "SHIPPED". A
                    // null status throws inside the try; the exception is ignored, and otherStatus
                    // is left visible with its previous text.
                    try{
                        viewHolder.otherStatus.setVisibility(View.VISIBLE);
                        viewHolder.otherStatus.setText(buddyCreditStoreOrderHistoryItem.getStatus().toUpperCase());
                    }catch (Exception e){}
                }
            }
        } else {
            // Shows the header with the entry's string form; the empty-string concatenation turns
            // a value into its text.
            DateHolder viewHolder = (DateHolder) holder;
            viewHolder.otherDaysDate.setText("" + getItem(position));
        }
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than ORDER_HISTORY_ITEM gets the date header layout.
        if (viewType == ORDER_HISTORY_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buddy_credit_store_order, viewGroup, false);
            return new BuddyCreditStoreOrderHistoryItemViewHolder(view);
        } else {
            View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date_other_days_dish_list, viewGroup, false);
            return new DateHolder(holder);
        }
    }
    public class BuddyCreditStoreOrderHistoryItemViewHolder extends RecyclerView.ViewHolder {
        //UI
        public ImageView store_item_image;
        public TextView store_item_name, store_item_info, actual_price,  buddy_credits, orderedQuantity, deliveredStatus, otherStatus;
        private BuddyCreditStoreOrderHistoryItemViewHolder(View view){
            super(view);
            store_item_image = (ImageView) view.findViewById(R.id.store_item_image);
            orderedQuantity = (TextView) view.findViewById(R.id.orderedQuantity);
            deliveredStatus = (TextView) view.findViewById(R.id.deliveredStatus);
            otherStatus = (TextView) view.findViewById(R.id.otherStatus);
            buddy_credits = (TextView) view.findViewById(R.id.buddy_credits);
            actual_price = (TextView) view.findViewById(R.id.actual_price);
            store_item_info = (TextView) view.findViewById(R.id.store_item_info);
            store_item_name = (TextView) view.findViewById(R.id.store_item_name);
        }
    }
    public class DateHolder extends RecyclerView.ViewHolder {
        public TextView otherDaysDate;
        public DateHolder(View view) {
            super(view);
            otherDaysDate = (TextView) view.findViewById(R.id.otherDaysDate);
        }
    }
}
