/*
 * Describes one buyer's share of a dish order as Gson reads it: name, profile text, phone, a
 * numeric buyer_id and a nested ActiveOrderAddress. The class only stores what the reply holds,
 * and no value is checked or converted.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedFreeToolDishDetailOrder {
    @SerializedName("buyer_name")
    @Expose
    public String buyerName;
    @SerializedName("buyer_profile")
    @Expose
    public String buyerProfile;
    /**
     * quantity and amount both arrive as strings, so summing or comparing them needs parsing
     * first. Compared as text, "10" sorts before "9".
     */
    @SerializedName("quantity")
    @Expose
    public String quantity;
    @SerializedName("amount")
    @Expose
    public String amount;
    /**
     * Primitive int, so a reply without buyer_id yields 0 rather than null.
     */
    @SerializedName("buyer_id")
    @Expose
    public int buyerId;
    @SerializedName("buyer_address")
    @Expose
    public ActiveOrderAddress buyerAddress;
    @SerializedName("phone")
    @Expose
    public String phone;

    public String getAmount() {
        return amount;
    }

    public ActiveOrderAddress getBuyerAddress() {
        return buyerAddress;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerProfile() {
        return buyerProfile;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyerAddress(ActiveOrderAddress buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerProfile(String buyerProfile) {
        this.buyerProfile = buyerProfile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
