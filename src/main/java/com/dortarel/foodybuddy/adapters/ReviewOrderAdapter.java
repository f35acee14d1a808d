/*
 * Shows each CartItem under review with its name, one formatted line of quantity, cost and
 * delivery time, the chosen delivery mode and the chef note. The adapter never changes an item
 * itself. Delivery, note and remove taps only pass the holder's current position to ItemClicks.
 * Any change to the item must come from the caller, followed by a notify call, before the row
 * shows it.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * The cart's items under review: servings, price and delivery time, the delivery option and the note to the chef,
 * each of which the listener edits.
 */
public class ReviewOrderAdapter extends RecyclerArrayAdapter<CartItem, ReviewOrderAdapter.ViewHolder> {

    public interface ItemClicks {
        void onDeliveryOptionClicked(int position);

        void onNoteClicked(int position);

        void onRemoveClicked(int position);
    }

    public Context context;
    public ItemClicks itemClicks;
    public DateUtil dateUtil = new DateUtil();

    public ReviewOrderAdapter(Context context, ItemClicks itemClicks) {
        this.context = context;
        this.itemClicks = itemClicks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartItem item = getItem(position);
        holder.name.setText(item.getName());
        // The cart-line string gets three arguments in this order: quantity, cost after delivery
        // as text, and the delivery time string built without the flag DateUtil takes as its third
        // argument.
        holder.details.setText(context.getString(R.string.p5_cart_line, item.getQuantity(), String.valueOf(item.getCostAfterApplyingDelivery()),
                dateUtil.getDeliveryTimeString(context, item.getSelectedDeliveryTime(), false)));
        // Only the exact value "pick_up" shows pick-up. Null or any other option falls back to
        // home delivery.
        holder.delivery.setText("pick_up".equals(item.getSelectedAddressOption()) ? R.string.p5_pick_up : R.string.p5_home_delivery);
        // An empty or null note shows the add-note prompt instead of the note.
        holder.note.setText(TextUtils.isEmpty(item.getNoteToChef()) ? context.getString(R.string.p5_add_note) : item.getNoteToChef());
        // The three listeners are reset on every bind and read the position only at tap time, so
        // they follow the holder after items move or are removed.
        holder.delivery.setOnClickListener(v -> itemClicks.onDeliveryOptionClicked(holder.getAdapterPosition()));
        holder.note.setOnClickListener(v -> itemClicks.onNoteClicked(holder.getAdapterPosition()));
        holder.remove.setOnClickListener(v -> itemClicks.onRemoveClicked(holder.getAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, details, delivery, note, remove;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.review_item_name);
            details = itemView.findViewById(R.id.review_item_details);
            delivery = itemView.findViewById(R.id.review_item_delivery);
            note = itemView.findViewById(R.id.review_item_note);
            remove = itemView.findViewById(R.id.review_item_remove);
        }
    }
}
