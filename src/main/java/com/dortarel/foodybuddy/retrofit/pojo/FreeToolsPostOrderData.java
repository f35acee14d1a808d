/*
 * Collects the fields of an order, nine scalar values plus lists of ordered items and payments,
 * and carries them between Android components as a Parcelable. An order is built empty through the
 * no-arg constructor and filled with setters. writeToParcel then writes the scalars first and the
 * two lists last, and the Parcel constructor reads them in the same order, rebuilding each list
 * element with that element type's CREATOR. None of the fields carry Gson annotations.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreeToolsPostOrderData implements Parcelable {

    public String additionalRequest;
    public Integer buyerId;
    public String buyerNotes;
    public String deliveryStartTime;
    public String deliveryEndTime;
    public Integer orderStatus;
    public Integer paymentStatus;
    public Integer deliveryCharge;
    public Integer storefrontOrderId;
    /**
     * Both lists start null, not empty, and a getter returns null until a setter supplies a list,
     * so callers must check before iterating.
     */
    public ArrayList<FreeToolsPostOrderMenuItem> menuItems = null;
    public ArrayList<FreeToolsPostOrderPayments> payments = null;

    public void setAdditionalRequest(String additionalRequest) {
        this.additionalRequest = additionalRequest;
    }

    public void setBuyerId(Integer buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerNotes(String buyerNotes) {
        this.buyerNotes = buyerNotes;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setStorefrontOrderId(Integer storefrontOrderId) {
        this.storefrontOrderId = storefrontOrderId;
    }

    public void setMenuItems(ArrayList<FreeToolsPostOrderMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setPayments(ArrayList<FreeToolsPostOrderPayments> payments) {
        this.payments = payments;
    }

    //getters
    public String getAdditionalRequest() {
        return additionalRequest;
    }

    public Integer getBuyerId() {
        return buyerId;
    }

    public String getBuyerNotes() {
        return buyerNotes;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public Integer getStorefrontOrderId() {
        return storefrontOrderId;
    }

    public ArrayList<FreeToolsPostOrderMenuItem> getMenuItems() {
        return menuItems;
    }

    public ArrayList<FreeToolsPostOrderPayments> getPayments() {
        return payments;
    }

    /**
     * Leaves every field null; fill the order with the setters before parcelling it or reading
     * from it.
     */
    public FreeToolsPostOrderData() {
    }

    //PARCELABLE METHODS
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString and boxed numbers through writeValue, and both accept
        // null.
        dest.writeString(additionalRequest);
        dest.writeValue(buyerId);
        dest.writeString(buyerNotes);
        dest.writeString(deliveryStartTime);
        dest.writeString(deliveryEndTime);
        dest.writeValue(orderStatus);
        dest.writeValue(paymentStatus);
        dest.writeValue(deliveryCharge);
        dest.writeValue(storefrontOrderId);
        // writeTypedList writes the list size and then each element's own fields, without class
        // names, and writes a size of -1 for a null list. Because no class names are written, the
        // reader must know the element type, which is why it uses the CREATOR fields rather than a
        // class loader.
        dest.writeTypedList(menuItems);
        dest.writeTypedList(payments);
    }

    public static final Parcelable.Creator<FreeToolsPostOrderData> CREATOR = new Creator<FreeToolsPostOrderData>() {
        @Override
        public FreeToolsPostOrderData createFromParcel(Parcel in) {
            return new FreeToolsPostOrderData(in);
        }

        @Override
        public FreeToolsPostOrderData[] newArray(int size) {
            return new FreeToolsPostOrderData[size];
        }
    };

    /**
     * Must mirror writeToParcel field for field; adding a field on only one side misaligns every
     * read after it.
     */
    public FreeToolsPostOrderData(Parcel in) {
        additionalRequest = in.readString();
        buyerId = (Integer) in.readValue(Integer.class.getClassLoader());
        buyerNotes = in.readString();
        deliveryStartTime = in.readString();
        deliveryEndTime = in.readString();
        orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        paymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        deliveryCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        storefrontOrderId = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null, so a null list stays null
        // and an empty list stays empty; three menu items, for example, come back as a new
        // three-element ArrayList.
        menuItems = in.createTypedArrayList(FreeToolsPostOrderMenuItem.CREATOR);
        payments = in.createTypedArrayList(FreeToolsPostOrderPayments.CREATOR);
    }

}
