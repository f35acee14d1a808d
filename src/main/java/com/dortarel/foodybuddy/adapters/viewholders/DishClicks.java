/*
 * Callbacks from a dish card. Each gets only the adapter position of the tapped card, and the
 * implementer looks up the dish itself.
 */
package com.dortarel.foodybuddy.adapters.viewholders;

/**
 * Taps on a dish card, by adapter position.
 */
public interface DishClicks {
    void cardClicked(int position);

    void onAddToCartClick(int position);

    void onIncrementClick(int position);

    void onDecrementClcicked(int position);

    void onChefLayoutClicked(int position);

    void onDeliveryTimeClicked(int position);

    void onBookMarkDish(int position);
}
