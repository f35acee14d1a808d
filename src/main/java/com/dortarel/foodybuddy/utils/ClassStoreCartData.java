/*
 * Wraps the cart details as the top-level object of a class store cart request, under the field
 * name cart_details.
 */
package com.dortarel.foodybuddy.utils;

/** Body of creating or updating a class store cart. */
public class ClassStoreCartData {

    public ClassStoreCartDetails cart_details;

    public void setCart_details(ClassStoreCartDetails cart_details) {
        this.cart_details = cart_details;
    }
}
