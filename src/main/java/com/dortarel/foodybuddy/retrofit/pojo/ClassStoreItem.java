/*
 * Price and availability come back as boxed Integers, so either may be null; the cart count alone
 * can be set.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** What a class-store list row shows and counts, for a cooking class or a product alike. */
public interface ClassStoreItem {
    String getTitle();

    Integer getUnitPrice();

    String getThumbImage();

    Integer getRemainingAvailability();

    int getCartCount();

    void setCartCount(int cartCount);
}
