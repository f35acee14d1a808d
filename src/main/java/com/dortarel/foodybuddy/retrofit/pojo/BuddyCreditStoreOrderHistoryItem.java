/*
 * Maps one entry of the credit-store order history reply onto public fields through Gson, each
 * tied to its JSON key by @SerializedName, with read-only getters for the views.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One ordered credit-store product in the order history. */
public class BuddyCreditStoreOrderHistoryItem {

    @SerializedName("thumb_image")
    @Expose
    public String thumb_image;
    @SerializedName("ordered_quantity")
    @Expose
    public int ordered_quantity;
    @SerializedName("product_name")
    @Expose
    public String product_name;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * price arrives as text and is never parsed here, while ordered_quantity and buddy_credits are
     * primitive ints, so a missing number reads as 0 rather than null.
     */
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("buddy_credits")
    @Expose
    public int buddy_credits;
    @SerializedName("status")
    @Expose
    public String status;

    public String getThumb_image() {
        return thumb_image;
    }

    public int getOrdered_quantity() {
        return ordered_quantity;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public int getBuddy_credits() {
        return buddy_credits;
    }

    public String getStatus() {
        return status;
    }
}
