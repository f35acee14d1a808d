/*
 * Models one order as Gson reads it from an order object: status, delivery and payment details,
 * buyer contact and address text, and a nested list of MergedOrderItem entries. Money values
 * arrive as strings, while flags and ids arrive as numbers. Identity comes from orderId alone,
 * because equals and hashCode both use it. Collections that rely on them therefore treat two
 * instances with the same id as one order, whatever their other fields hold.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedOrder {


    @SerializedName("order_status")
    @Expose
    public String orderStatus;
    /**
     * This JSON key is camelCase, unlike the snake_case keys around it. The annotation string must
     * match the reply's spelling exactly, because Gson binds by this name and not by the field
     * name.
     */
    @SerializedName("orderType")
    @Expose
    public String orderType;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("delivery_type")
    @Expose
    public String deliveryType;
    @SerializedName("payment_type")
    @Expose
    public String paymentType;
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    /**
     * walletAmount, advancedPayment and netAmount are kept as text, so any arithmetic on them
     * needs parsing by the caller.
     */
    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;
    @SerializedName("advanced_payment")
    @Expose
    public String advancedPayment;
    /**
     * Boxed Integer, so a reply without delivery_charge leaves null here rather than 0, and code
     * that unboxes it must allow for that.
     */
    @SerializedName("delivery_charge")
    @Expose
    public Integer deliveryCharge;
    /**
     * Primitive int: a missing payment_status key leaves 0, which cannot be told apart from a 0
     * that was sent.
     */
    @SerializedName("payment_status")
    @Expose
    public int paymentStatus;
    /**
     * This flag is stored as an int rather than a boolean, so it is compared as a number, as is
     * isCancelled.
     */
    @SerializedName("is_private_kitchen_user")
    @Expose
    public int isPrivateKitchenUser;
    /**
     * Starts null, and Gson replaces it with a list only when the items key is present. An order
     * without that key therefore keeps null, not an empty list.
     */
    @SerializedName("items")
    @Expose
    public List<MergedOrderItem> mergedOrderItems = null;
    /**
     * Boxed id that equals and hashCode unbox, so both depend on it being set before an order is
     * compared or stored in a hash-based collection.
     */
    @SerializedName("order_id")
    @Expose
    public Integer orderId;
    @SerializedName("foody_id")
    @Expose
    public int foodyId;
    @SerializedName("preference_type")
    @Expose
    public String preferenceType;
    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("net_amount")
    @Expose
    public String netAmount;
    @SerializedName("is_cancelled")
    @Expose
    public int isCancelled;
    @SerializedName("delivery_start_time")
    @Expose
    public String deliveryStartTime;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("suggestion")
    @Expose
    public String suggestion;
    @SerializedName("payment_mode")
    @Expose
    public String paymentMode;
    @SerializedName("user_address")
    @Expose
    public String userAddress;

    public String getAdvancedPayment() {
        return advancedPayment;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public int getFoodyId() {
        return foodyId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsCancelled() {
        return isCancelled;
    }

    public int getIsPrivateKitchenUser() {
        return isPrivateKitchenUser;
    }

    public List<MergedOrderItem> getMergedOrderItems() {
        return mergedOrderItems;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPreferenceType() {
        return preferenceType;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setAdvancedPayment(String advancedPayment) {
        this.advancedPayment = advancedPayment;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setFoodyId(int foodyId) {
        this.foodyId = foodyId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCancelled(int isCancelled) {
        this.isCancelled = isCancelled;
    }

    public void setIsPrivateKitchenUser(int isPrivateKitchenUser) {
        this.isPrivateKitchenUser = isPrivateKitchenUser;
    }

    public void setMergedOrderItems(List<MergedOrderItem> mergedOrderItems) {
        this.mergedOrderItems = mergedOrderItems;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreferenceType(String preferenceType) {
        this.preferenceType = preferenceType;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int value itself, so an order with id 1057 hashes to 1057.
        // This stays consistent with equals, which also looks only at the id.
        return getOrderId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        MergedOrder mergedOrder = (MergedOrder) obj;
        // Compares the unboxed ints, not the Integer references. Two separate Integer objects
        // holding 1057 would fail an == test, because by default only values from -128 to 127 are
        // cached. intValue makes them match.
        return getOrderId().intValue() == mergedOrder.getOrderId().intValue();
    }
}
