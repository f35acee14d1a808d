/*
 * Shows cart items with their name, buddy, quantity and delivery time, and price, and lets each
 * one be removed from the cart. Items come from RecyclerArrayAdapter's getItem. The cart itself
 * sits behind CartUtil.getCart() and is keyed by each item's cart key. A removal changes the cart,
 * not this adapter's list; any refresh is left to whoever receives onCartItemsChanged.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.cart.ItemNotAddedException;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTypeDetails;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Cash-only cart items; removing one takes it out of the cart and reports the change.
 */
public class CashOnlyOrdersAdapter extends RecyclerArrayAdapter<CartItem, CashOnlyOrdersAdapter.ViewHolder> {
    /**
     * Used for string resources and for DateUtil's delivery-time text.
     */
    public Context context;
    public CartItemsChanged cartItemsChanged;
    public OrderTypeDetails orderTypeDetails;

    public CashOnlyOrdersAdapter(Context context, CartItemsChanged cartItemsChanged) {
        this.context = context;
        this.cartItemsChanged = cartItemsChanged;
    }

    public void setOrderTypeDetails(OrderTypeDetails orderTypeDetails) {
        this.orderTypeDetails = orderTypeDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_only_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CartItem item = getItem(position);
        holder.name.setText(item.getName());
        holder.buddy.setText(item.getBuddyName());
        // For example, quantity 2 gives "2 x " followed by the text DateUtil builds from the
        // item's selected delivery time.
        holder.details.setText(item.getQuantity() + " x " + new DateUtil().getDeliveryTimeString(context, item.getSelectedDeliveryTime(), false));
        // The price text is the rupee symbol resource followed by the cost after applying
        // delivery.
        holder.price.setText(context.getString(R.string.rupee_symbol) + item.getCostAfterApplyingDelivery());
        // The lambda captures this bind's item, so a click removes the item that was bound rather
        // than whatever sits at the position when clicked.
        holder.remove.setOnClickListener(v -> {
            try {
                CartUtil.getCart().remove(item.getCartKey());
            } catch (ItemNotAddedException e) {
                e.printStackTrace();
            }
            // With a null cartItemsChanged the removal happens silently.
            if (cartItemsChanged != null) {
                cartItemsChanged.onCartItemsChanged();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView buddy;
        public TextView details;
        public TextView price;
        public TextView remove;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cash_only_item_name);
            buddy = itemView.findViewById(R.id.cash_only_item_buddy);
            details = itemView.findViewById(R.id.cash_only_item_details);
            price = itemView.findViewById(R.id.cash_only_item_price);
            remove = itemView.findViewById(R.id.cash_only_item_remove);
        }
    }
}
