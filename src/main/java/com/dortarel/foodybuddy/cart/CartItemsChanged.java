/*
 * Callback with no arguments for any change in the cart's items, so a listener has to re-read the
 * cart.
 */
package com.dortarel.foodybuddy.cart;

public interface CartItemsChanged {
    void onCartItemsChanged();
}
