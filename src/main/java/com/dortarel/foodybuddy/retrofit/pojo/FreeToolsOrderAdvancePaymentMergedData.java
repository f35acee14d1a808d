/*
 * Describes an order together with its payments, its buyer and its ordered items, as Gson reads
 * them from JSON. It implements Serializable so the whole object graph can be passed as one value;
 * Java serialization then needs each nested buyer, payment and menu-item object to be serializable
 * too, or writing fails with NotSerializableException. The amounts are mixed types: the two totals
 * are nullable Doubles while remainingAdvance is a String. Ids and status codes are primitive
 * ints, so a missing key reads as 0 rather than null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FreeToolsOrderAdvancePaymentMergedData implements Serializable {

    /**
     * A Double rather than a double, so it is null when the key is absent, and unboxing a null
     * into arithmetic throws NullPointerException.
     */
    @SerializedName("totalAmount")
    @Expose
    public Double totalAmount;
    @SerializedName("totalAmountPaid")
    @Expose
    public Double totalAmountPaid;
    /**
     * Kept as a String and not derived from the two totals here, so it must be parsed before any
     * comparison with totalAmount or totalAmountPaid.
     */
    @SerializedName("remainingAdvance")
    @Expose
    public String remainingAdvance;
    /**
     * Null rather than empty when the JSON has no orderPayments key.
     */
    @SerializedName("orderPayments")
    @Expose
    public List<ActiveOrderPaymentData> activeOrderPayments = null;
    /**
     * The JSON key id maps to this field; a missing key leaves 0.
     */
    @SerializedName("id")
    @Expose
    public int orderId;
    @SerializedName("buyerId")
    @Expose
    public int buyerId;
    @SerializedName("deliveryStartTime")
    @Expose
    public String deliveryStartTime;
    @SerializedName("deliveryEndTime")
    @Expose
    public String deliveryEndTime;
    /**
     * The int code is stored as received and is not interpreted in this class; a missing key
     * leaves 0.
     */
    @SerializedName("paymentStatus")
    @Expose
    public int paymentStatus;
    @SerializedName("buyerNotes")
    @Expose
    public String buyerNotes;
    /**
     * Like paymentStatus, the code is stored as received and is not interpreted in this class; a
     * missing key leaves 0.
     */
    @SerializedName("orderStatus")
    @Expose
    public int orderStatus;
    @SerializedName("buyer")
    @Expose
    public ActiveOrderBuyer activeOrderBuyer;
    /**
     * Null rather than empty when the JSON has no orderMenuItems key.
     */
    @SerializedName("orderMenuItems")
    @Expose
    public List<ActiveOrderMenuItem> activeOrderMenuItems = null;

    public ActiveOrderBuyer getActiveOrderBuyer() {
        return activeOrderBuyer;
    }

    public List<ActiveOrderMenuItem> getActiveOrderMenuItems() {
        return activeOrderMenuItems;
    }

    public List<ActiveOrderPaymentData> getActiveOrderPayments() {
        return activeOrderPayments;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public String getBuyerNotes() {
        return buyerNotes;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getRemainingAdvance() {
        return remainingAdvance;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public void setActiveOrderBuyer(ActiveOrderBuyer activeOrderBuyer) {
        this.activeOrderBuyer = activeOrderBuyer;
    }

    public void setActiveOrderMenuItems(List<ActiveOrderMenuItem> activeOrderMenuItems) {
        this.activeOrderMenuItems = activeOrderMenuItems;
    }

    public void setActiveOrderPayments(List<ActiveOrderPaymentData> activeOrderPayments) {
        this.activeOrderPayments = activeOrderPayments;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerNotes(String buyerNotes) {
        this.buyerNotes = buyerNotes;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setRemainingAdvance(String remainingAdvance) {
        this.remainingAdvance = remainingAdvance;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountPaid(Double totalAmountPaid) {
        this.totalAmountPaid = totalAmountPaid;
    }

}
