/*
 * Finds every view of the shared dish card once, by id, and wires its taps. The holder keeps no
 * dish data. Each listener calls getAdapterPosition when tapped and passes that number on, so the
 * adapter that owns the holder turns the position back into a dish. Either callback may be null,
 * and the views it would serve then get no listener from here.
 */
package com.dortarel.foodybuddy.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;

/**
 * The views of a dish card (layouts include dish_holder_views). Taps go to DishClicks, and hide /
 * unhide to RequestClicks when one is given.
 */
public class DishHolder extends RecyclerView.ViewHolder {
    public TextView dishName;
    public TextView dishInfo;
    public ImageView dishImageView;
    public ImageView vegIcon;
    public ImageView dishLevelIndicator;
    public TextView bookMarkCountTV;
    public TextView priceBeforeDiscount;
    public ImageView pickUpIcon;
    public ImageView homeDeliveyIcon;
    public View deliveryTimeLayout;
    public TextView deliveryTimeTV;
    public View addToCartButton;
    public View quantityLayout;
    public TextView quantityTextView;
    public View unhideRequestDishCardLayout;
    public TextView unhideSignatureDishTextView;
    public TextView unhideSignatureDishhintTextView;

    /**
     * Every id must exist in the inflated layout. findViewById returns null for an id it cannot
     * find, and the setOnClickListener calls below would then throw.
     */
    public DishHolder(View itemView, final DishClicks dishClicks, final RequestClicks requestClicks) {
        super(itemView);
        dishName = itemView.findViewById(R.id.dish_holder_name);
        dishInfo = itemView.findViewById(R.id.dish_holder_info);
        dishImageView = itemView.findViewById(R.id.dish_holder_image);
        vegIcon = itemView.findViewById(R.id.dish_holder_veg_icon);
        dishLevelIndicator = itemView.findViewById(R.id.dish_holder_level_indicator);
        bookMarkCountTV = itemView.findViewById(R.id.dish_holder_bookmark_count);
        priceBeforeDiscount = itemView.findViewById(R.id.dish_holder_price_before_discount);
        pickUpIcon = itemView.findViewById(R.id.dish_holder_pick_up_icon);
        homeDeliveyIcon = itemView.findViewById(R.id.dish_holder_home_delivery_icon);
        deliveryTimeLayout = itemView.findViewById(R.id.dish_holder_delivery_time_layout);
        deliveryTimeTV = itemView.findViewById(R.id.dish_holder_delivery_time);
        addToCartButton = itemView.findViewById(R.id.dish_holder_add_to_cart);
        quantityLayout = itemView.findViewById(R.id.dish_holder_quantity_layout);
        quantityTextView = itemView.findViewById(R.id.dish_holder_quantity);
        unhideRequestDishCardLayout = itemView.findViewById(R.id.dish_holder_unhide_layout);
        unhideSignatureDishTextView = itemView.findViewById(R.id.dish_holder_unhide_text);
        unhideSignatureDishhintTextView = itemView.findViewById(R.id.dish_holder_unhide_hint);

        // With no DishClicks, the card, cart, quantity, chef, delivery time and bookmark views get
        // no listener from this holder, so a display-only list can pass null.
        if (dishClicks != null) {
            itemView.setOnClickListener(v -> dishClicks.cardClicked(getAdapterPosition()));
            addToCartButton.setOnClickListener(v -> dishClicks.onAddToCartClick(getAdapterPosition()));
            // The increase, decrease, chef and hide views are looked up only to attach their
            // listeners and are not kept as fields.
            itemView.findViewById(R.id.dish_holder_increase).setOnClickListener(v -> dishClicks.onIncrementClick(getAdapterPosition()));
            itemView.findViewById(R.id.dish_holder_decrease).setOnClickListener(v -> dishClicks.onDecrementClcicked(getAdapterPosition()));
            itemView.findViewById(R.id.dish_holder_chef_layout).setOnClickListener(v -> dishClicks.onChefLayoutClicked(getAdapterPosition()));
            deliveryTimeLayout.setOnClickListener(v -> dishClicks.onDeliveryTimeClicked(getAdapterPosition()));
            // The bookmark count label also acts as the bookmark button.
            bookMarkCountTV.setOnClickListener(v -> dishClicks.onBookMarkDish(getAdapterPosition()));
        }
        // Independent of dishClicks, so a card can have hide and unhide taps without the other
        // taps, or the other way round.
        if (requestClicks != null) {
            unhideRequestDishCardLayout.setOnClickListener(v -> requestClicks.unHideClick(getAdapterPosition()));
            itemView.findViewById(R.id.dish_holder_hide).setOnClickListener(v -> requestClicks.hideClick(getAdapterPosition()));
        }
    }
}
