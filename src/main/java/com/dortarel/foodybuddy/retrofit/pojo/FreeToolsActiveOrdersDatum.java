/*
 * Holds one active order as Gson reads it from camel-case JSON: ids, numeric order and payment
 * status codes, amounts, delivery window strings, the buyer, notes, payments and menu items. It
 * also keeps one local flag, isStatusUpdated, beside the mapped data. Equality and hashing rest on
 * the order id alone, so instances with the same id count as one in sets and maps whatever their
 * other fields hold.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FreeToolsActiveOrdersDatum implements Serializable {


    /**
     * The JSON "id" lands in orderId. It is boxed, and equals and hashCode both unbox it, so it
     * must be set before an instance is compared or hashed.
     */
    @SerializedName("id")
    @Expose
    public Integer orderId;


    @SerializedName("buyerId")
    @Expose
    public int buyerId;


    /**
     * Status codes are plain ints with no meanings attached here; a missing key leaves them at 0.
     */
    @SerializedName("orderStatus")
    @Expose
    public int orderStatus;


    @SerializedName("paymentStatus")
    @Expose
    public int paymentStatus;


    @SerializedName("deliveryCharge")
    @Expose
    public Integer deliveryCharge;

    /**
     * Amounts are boxed Doubles and stay null when absent, so arithmetic on them needs a null
     * check first.
     */
    @SerializedName("totalAmount")
    @Expose
    public Double totalAmount;



    @SerializedName("buyer")
    @Expose
    public ActiveOrderBuyer activeOrderBuyer;


    @SerializedName("buyerNotes")
    @Expose
    public String buyerNotes;


    @SerializedName("deliveryStartTime")
    @Expose
    public String deliveryStartTime;


    @SerializedName("totalAmountPaid")
    @Expose
    public Double totalAmountPaid;


    @SerializedName("deliveryEndTime")
    @Expose
    public String deliveryEndTime;


    @SerializedName("orderPayments")
    @Expose
    public List<ActiveOrderPaymentData> activeOrderPayments = null;

    @SerializedName("orderMenuItems")
    @Expose
    public List<ActiveOrderMenuItem> activeOrderMenuItems = null;


    public boolean isStatusUpdated;


    public boolean isStatusUpdated() {
        return isStatusUpdated;
    }

    public void setStatusUpdated(boolean statusUpdated) {
        isStatusUpdated = statusUpdated;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public ActiveOrderBuyer getActiveOrderBuyer() {
        return activeOrderBuyer;
    }

    public void setActiveOrderBuyer(ActiveOrderBuyer activeOrderBuyer) {
        this.activeOrderBuyer = activeOrderBuyer;
    }

    public String getBuyerNotes() {
        return buyerNotes;
    }

    public void setBuyerNotes(String buyerNotes) {
        this.buyerNotes = buyerNotes;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public Double getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public void setTotalAmountPaid(Double totalAmountPaid) {
        this.totalAmountPaid = totalAmountPaid;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public List <ActiveOrderPaymentData> getActiveOrderPayments() {
        return activeOrderPayments;
    }

    public void setActiveOrderPayments(List <ActiveOrderPaymentData> activeOrderPayments) {
        this.activeOrderPayments = activeOrderPayments;
    }

    public List <ActiveOrderMenuItem> getActiveOrderMenuItems() {
        return activeOrderMenuItems;
    }

    public void setActiveOrderMenuItems(List <ActiveOrderMenuItem> activeOrderMenuItems) {
        this.activeOrderMenuItems = activeOrderMenuItems;
    }

    @Override
    public int hashCode() {
        // Integer's hash is its int value, so an order with id 42 hashes to 42. This agrees with
        // equals, which compares the same id.
        return getOrderId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares unboxed ids after casting obj. For example, two instances with id 42 are equal
        // even if their statuses differ, so List.contains or indexOf finds a stored order by a
        // copy with that id. Callers must pass a non-null FreeToolsActiveOrdersDatum with an id
        // set; anything else throws.
        return getOrderId().intValue() == ((FreeToolsActiveOrdersDatum)obj).getOrderId().intValue();
    }
}
