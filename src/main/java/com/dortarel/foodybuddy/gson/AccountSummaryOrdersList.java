/*
 * Gson model for one order line in an account summary's orders list. Every field is a String
 * mapped from a JSON key, read and written through public fields or plain accessors over the same
 * state. It implements Serializable so that a summary holding a list of these can be written with
 * Java serialization.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountSummaryOrdersList implements Serializable {

    /**
     * Checked when a serialized instance is read back; a mismatch makes deserialization fail with
     * InvalidClassException. Gson ignores static fields, so this value never reaches JSON.
     */
    public static final long serialVersionUID = 1L;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("dish_id")
    @Expose
    public String dishId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("foody_name")
    @Expose
    public String foodyName;
    /**
     * Costs, charges and amounts keep the raw JSON text. Any sum needs parsing first, and
     * non-numeric text throws NumberFormatException at that point.
     */
    @SerializedName("total_cost")
    @Expose
    public String totalCost;
    /**
     * Even the unit count is a String, so it must be parsed before use as a number; a missing key
     * leaves it null.
     */
    @SerializedName("ordered_units")
    @Expose
    public String orderedUnits;
    @SerializedName("total_service_charge")
    @Expose
    public String totalServiceCharge;
    @SerializedName("gst_charge")
    @Expose
    public String gstCharge;
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("payment_type")
    @Expose
    public String paymentType;
    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;
    @SerializedName("net_amount")
    @Expose
    public String netAmount;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    /**
     * Mapped from the JSON key y and, like every other field here, left null when that key is
     * absent.
     */
    @SerializedName("y")
    @Expose
    public String y;

    /**
     * Getters return the stored Strings directly and may return null for any key missing from the
     * response.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDishId() {
        return dishId;
    }

    public String getFoodyName() {
        return foodyName;
    }

    public String getGstCharge() {
        return gstCharge;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getHubType() {
        return hubType;
    }

    public String getName() {
        return name;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderedUnits() {
        return orderedUnits;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getY() {
        return y;
    }

    /**
     * Setters store the argument as given, with no format or range checks.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public void setFoodyName(String foodyName) {
        this.foodyName = foodyName;
    }

    public void setGstCharge(String gstCharge) {
        this.gstCharge = gstCharge;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderedUnits(String orderedUnits) {
        this.orderedUnits = orderedUnits;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalServiceCharge(String totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setY(String y) {
        this.y = y;
    }

}
