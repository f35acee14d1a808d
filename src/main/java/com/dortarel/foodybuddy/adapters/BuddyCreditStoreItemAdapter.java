/*
 * Binds a list of credit-store products to rows where the user can add them to a cart paid for in
 * buddy credits. Each row shows the price struck through, the credit cost, an expiry notice,
 * whether the user or other buddies already bought the item, and either an add button or a
 * quantity stepper. Click handlers change the cart count directly on the item objects in the
 * shared list, update the row in place and report every change to the listener. Affordability
 * checks compare each item's required credits against REMAINING_CREDITS, which the caller
 * refreshes through updateViews.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStoreItem;
import com.dortarel.foodybuddy.ui.interfaces.BuddyCreditStoreCartListener;

import java.util.ArrayList;

public class BuddyCreditStoreItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context mContext;

    /**
     * Credit balance used to dim the add button and to refuse adds. It is set only by the
     * constructor and updateViews, and nothing in the adapter subtracts cart contents from it.
     */
    public int REMAINING_CREDITS =0;
    public BuddyCreditStoreCartListener buddyCreditStoreCartListener;
    /**
     * Held by reference, not copied, so the caller's list and this adapter share the same item
     * objects whose cart counts the click handlers change.
     */
    public ArrayList<BuddyCreditStoreItem> buddyCreditStoreItemArrayList;
    public BuddyCreditStoreItemAdapter(Context context, int remainingCredits,BuddyCreditStoreCartListener listener, ArrayList<BuddyCreditStoreItem> buddyCreditStoreItemArrayList) {
        mContext = context;
        REMAINING_CREDITS = remainingCredits;
        this.buddyCreditStoreCartListener = listener;
        this.buddyCreditStoreItemArrayList = buddyCreditStoreItemArrayList;
    }
    public BuddyCreditStoreItem getItem(int position) {
        return buddyCreditStoreItemArrayList.get(position);
    }
    @Override
    public int getItemCount() {
        return buddyCreditStoreItemArrayList.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BuddyCreditStoreItemViewHolder) {
            BuddyCreditStoreItemViewHolder viewHolder = (BuddyCreditStoreItemViewHolder) holder;
            BuddyCreditStoreItem buddyCreditStoreItem = getItem(position);
            FoodyBuddyApplication.getInstance().loadImage(viewHolder.store_item_image, buddyCreditStoreItem.getThumb_image(), R.drawable.dish_placeholder);
            if (buddyCreditStoreItem != null) {
                viewHolder.store_item_name.setText(buddyCreditStoreItem.getName());
                viewHolder.store_item_info.setText(buddyCreditStoreItem.getDescription());
                viewHolder.actual_price.setText("Rs. " + buddyCreditStoreItem.getPrice());
                // OR-ing the strike-through flag into the existing flags keeps other paint flags,
                // and applying it again when a recycled row is rebound changes nothing.
                viewHolder.actual_price.setPaintFlags(viewHolder.actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.buddy_credits.setText(buddyCreditStoreItem.getRequired_buddy_credits() + " Credits");
                // Both expiry views are made visible first because a recycled holder may still
                // have them hidden from an item without an expiry.
                viewHolder.offerExpiry.setVisibility(View.VISIBLE);
                viewHolder.expiryInfo.setVisibility(View.VISIBLE);
                // A value of 5 gives "Offer Expires in 5 Days", 1 or 0 gives "Offer Expires
                // Today", and null or a negative value hides both expiry views.
                if (buddyCreditStoreItem.getExpires_at() != null && buddyCreditStoreItem.getExpires_at() > 1) {
                    viewHolder.offerExpiry.setText(String.format("Offer Expires in %d Days", buddyCreditStoreItem.getExpires_at()));
                } else if (buddyCreditStoreItem.getExpires_at() != null && (buddyCreditStoreItem.getExpires_at() == 1 || buddyCreditStoreItem.getExpires_at() == 0)) {
                    viewHolder.offerExpiry.setText("Offer Expires Today");
                } else {
                    // INVISIBLE keeps the text's space in the layout, while GONE removes the
                    // icon's space entirely.
                    viewHolder.offerExpiry.setVisibility(View.INVISIBLE);
                    viewHolder.expiryInfo.setVisibility(View.GONE);
                }
                // A positive cart count shows the stepper with the count, for example 2 shows "2";
                // zero or less shows the plain add button.
                if (buddyCreditStoreItem.getCartCount() > 0) {
                    viewHolder.add_to_cart_button.setVisibility(View.GONE);
                    viewHolder.quantity_layout.setVisibility(View.VISIBLE);
                    viewHolder.item_quantity_in_cart.setText("" + buddyCreditStoreItem.getCartCount());
                } else {
                    viewHolder.add_to_cart_button.setVisibility(View.VISIBLE);
                    viewHolder.quantity_layout.setVisibility(View.GONE);
                }
                // Becomes true only when the user has ordered the item, and in that case the
                // other-buddies line below is hidden.
                Boolean may_show_other_buddie_info = false;
                if(buddyCreditStoreItem.getIs_ordered() !=null){
                    if(buddyCreditStoreItem.getIs_ordered() == true){
                        viewHolder.selfOrdered.setVisibility(View.VISIBLE);
                        viewHolder.selfOrdered.setText("YOU HAVE ALREADY ORDERED THIS");
                        may_show_other_buddie_info = true;
                    }else{
                        viewHolder.selfOrdered.setVisibility(View.GONE);
                        may_show_other_buddie_info = false;
                    }
                }else{
                    viewHolder.selfOrdered.setVisibility(View.VISIBLE);
                    may_show_other_buddie_info = false;
                }
                try{
                    // The count of other buyers arrives as a string. "3" shows "3 BUDDIES HAVE
                    // BOUGHT THIS", "1" uses the singular form, and "0" or a negative value hides
                    // the line. A non-numeric value throws NumberFormatException, which is caught
                    // and also hides it.
                    if(buddyCreditStoreItem.getTotal_orders_by_others()!=null && !may_show_other_buddie_info){
                        int other_buddies_ordered =  Integer.parseInt(buddyCreditStoreItem.getTotal_orders_by_others());
                        if(other_buddies_ordered>1){
                            viewHolder.otherBuddies.setVisibility(View.VISIBLE);
                            viewHolder.otherBuddies.setText(other_buddies_ordered+" BUDDIES HAVE BOUGHT THIS");
                        }
                        else if(other_buddies_ordered==1){
                            viewHolder.otherBuddies.setVisibility(View.VISIBLE);
                            viewHolder.otherBuddies.setText(other_buddies_ordered+" BUDDY HAS BOUGHT THIS");
                        }else{
                            viewHolder.otherBuddies.setVisibility(View.GONE);
                        }
                    }
                    else{
                        viewHolder.otherBuddies.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    viewHolder.otherBuddies.setVisibility(View.GONE);
                }
                // The button is dimmed only when the item can't be afforded and none is in the
                // cart yet. With 40 credits and a cost of 50, a count of 0 gives alpha 0.5, while
                // a count of 1 gives full alpha.
                if (REMAINING_CREDITS < buddyCreditStoreItem.getRequired_buddy_credits() && buddyCreditStoreItem.getCartCount() <= 0) {
                    viewHolder.add_to_cart_button.setAlpha(0.5f);
                } else {
                    viewHolder.add_to_cart_button.setAlpha(1);
                }
                // Tapping either the row or the image opens the details screen for the item at the
                // position that was bound.
                viewHolder.itemLayout.setOnClickListener(v -> {
                    buddyCreditStoreCartListener.gotoDetailsActivity(getItem(position));
                });
                viewHolder.store_item_image.setOnClickListener(v -> {
                    buddyCreditStoreCartListener.gotoDetailsActivity(getItem(position));
                });
                // When the balance is below one unit's cost, a toast is shown and nothing changes.
                // Otherwise the count goes up by one, the row switches to the stepper and the
                // listener receives the updated item.
                viewHolder.add_to_cart_button.setOnClickListener(v -> {
                    if (REMAINING_CREDITS < getItem(position).getRequired_buddy_credits()) {
                        Toast.makeText(mContext, "You don't have enough credits to buy it", Toast.LENGTH_SHORT).show();
                    }else{
                        int total_count = getItem(position).getCartCount();
                        getItem(position).setCartCount(total_count + 1);
                        viewHolder.add_to_cart_button.setVisibility(View.GONE);
                        viewHolder.quantity_layout.setVisibility(View.VISIBLE);
                        viewHolder.item_quantity_in_cart.setText("" + getItem(position).getCartCount());
                        buddyCreditStoreCartListener.onCartUpdatedListener(getItem(position));
                    }
                });
                // Only checks that the balance covers one unit's required credits; it does not add
                // up the credits of units already in the cart.
                viewHolder.increase_quantity_in_cart.setOnClickListener(v -> {
                    if (REMAINING_CREDITS < getItem(position).getRequired_buddy_credits()) {
                        Toast.makeText(mContext, "You don't have enough credits to add more", Toast.LENGTH_SHORT).show();
                    }else{
                        int total_count = getItem(position).getCartCount();
                        getItem(position).setCartCount(total_count + 1);
                        viewHolder.add_to_cart_button.setVisibility(View.GONE);
                        viewHolder.quantity_layout.setVisibility(View.VISIBLE);
                        viewHolder.item_quantity_in_cart.setText("" + getItem(position).getCartCount());
                        buddyCreditStoreCartListener.onCartUpdatedListener(getItem(position));
                    }

                });
                // Above 1, the count goes down by one and the stepper stays. At 1 or less, the
                // count still goes down by one, the listener is told, and the row goes back to the
                // add button, so 1 becomes 0.
                viewHolder.reduce_quantity_in_cart.setOnClickListener(v -> {
                    if (getItem(position).getCartCount() > 1) {
                        int total_count = getItem(position).getCartCount();
                        getItem(position).setCartCount(total_count - 1);
                        viewHolder.add_to_cart_button.setVisibility(View.GONE);
                        viewHolder.quantity_layout.setVisibility(View.VISIBLE);
                        viewHolder.item_quantity_in_cart.setText("" + getItem(position).getCartCount());
                        buddyCreditStoreCartListener.onCartUpdatedListener(getItem(position));
                    } else {
                        int total_count = getItem(position).getCartCount();
                        getItem(position).setCartCount(total_count - 1);
                        buddyCreditStoreCartListener.onCartUpdatedListener(getItem(position));
                        viewHolder.add_to_cart_button.setVisibility(View.VISIBLE);
                        viewHolder.quantity_layout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buddy_credit_store_item, viewGroup, false);
        return new BuddyCreditStoreItemViewHolder(view);
    }
    /**
     * Only stores the new balance. Rows that are already bound keep their old alpha until they are
     * bound again.
     */
    public void updateViews(int remainingCredits){
        this.REMAINING_CREDITS = remainingCredits;
    }
    /**
     * Caches the row's child views once, so binding does not call findViewById again.
     */
    public class BuddyCreditStoreItemViewHolder extends RecyclerView.ViewHolder {
        //UI
        public ImageView store_item_image,expiryInfo;
        public TextView store_item_name, store_item_info, actual_price, offerExpiry, buddy_credits, item_quantity_in_cart,selfOrdered, otherBuddies;
        public RelativeLayout increase_quantity_in_cart, reduce_quantity_in_cart;
        public LinearLayout add_to_cart_button, quantity_layout, add_to_cart_ripple,itemLayout;
        private BuddyCreditStoreItemViewHolder(View itemView) {
            super(itemView);
            store_item_image = (ImageView) itemView.findViewById(R.id.store_item_image);
            expiryInfo = (ImageView) itemView.findViewById(R.id.expiryInfo);
            selfOrdered = (TextView) itemView.findViewById(R.id.selfOrdered);
            otherBuddies = (TextView) itemView.findViewById(R.id.otherBuddies);
            offerExpiry = (TextView) itemView.findViewById(R.id.offerExpiry);
            buddy_credits = (TextView) itemView.findViewById(R.id.buddy_credits);
            actual_price = (TextView) itemView.findViewById(R.id.actual_price);
            store_item_info = (TextView) itemView.findViewById(R.id.store_item_info);
            store_item_name = (TextView) itemView.findViewById(R.id.store_item_name);
            item_quantity_in_cart = (TextView) itemView.findViewById(R.id.item_quantity_in_cart);
            increase_quantity_in_cart = (RelativeLayout) itemView.findViewById(R.id.increase_quantity_in_cart);
            reduce_quantity_in_cart = (RelativeLayout) itemView.findViewById(R.id.reduce_quantity_in_cart);
            add_to_cart_button = (LinearLayout) itemView.findViewById(R.id.add_to_cart_button);
            quantity_layout = (LinearLayout) itemView.findViewById(R.id.quantity_layout);
            add_to_cart_ripple = (LinearLayout) itemView.findViewById(R.id.add_to_cart_ripple);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);

        }
    }
}
