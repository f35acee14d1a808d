/*
 * Checked, so callers of getItemInCart and remove must handle it; the message holds the cart key.
 */
package com.dortarel.foodybuddy.cart;

/**
 * Thrown when a cart key is looked up or removed but no item is stored under it.
 */
public class ItemNotAddedException extends Exception {

    public ItemNotAddedException(String cartKey) {
        super("Item not in cart: " + cartKey);
    }
}
