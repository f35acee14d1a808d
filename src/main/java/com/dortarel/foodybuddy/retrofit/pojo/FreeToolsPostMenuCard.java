/*
 * Describes a menu card to post: a name, an address split into door number and locality, an order
 * cut-off time, a delivery window, a delivery type and a list of items. It implements Parcelable
 * so a card can be handed between screens. writeToParcel writes the seven strings and then the
 * item list, and the Parcel constructor reads them back in that same order. There is no no-arg
 * constructor, so an instance must be built with one of the two field constructors or the Parcel
 * one.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreeToolsPostMenuCard implements Parcelable {

    public String name;

    public String doorNo;

    public String locality;

    public String orderEndTime;

    public String deliveryStartTime;

    public String deliveryEndTime;

    /**
     * The DELIVERY_TYPE_* constants below supply HOME_DELIVERY, PICK_UP and BOTH, but the field
     * accepts any string because no check is made.
     */
    public String deliveryType;

    public ArrayList<FreeToolsPostMenuItemRequestData> menuCardItems;

    /**
     * Static, so Gson skips it by default and writeToParcel does not write it; it never appears in
     * a serialized card.
     */
    public static String DELIVERY_TYPE_HOME_DELIVERY = "HOME_DELIVERY";

    public static String DELIVERY_TYPE_PICK_UP = "PICK_UP";

    public static String DELIVERY_TYPE_BOTH = "BOTH";

    public ArrayList<FreeToolsPostMenuItemRequestData> getMenuCardItems() {
        return menuCardItems;
    }

    public void setMenuCardItems(ArrayList<FreeToolsPostMenuItemRequestData> menuCardItems) {
        this.menuCardItems = menuCardItems;
    }

    /**
     * Leaves menuCardItems null, to be filled later through setMenuCardItems; a card parceled
     * before that comes back with a null list.
     */
    public FreeToolsPostMenuCard(String name, String doorNo, String locality, String orderEndTime, String deliveryStartTime, String deliveryEndTime, String deliveryType) {
        this.name = name;
        this.doorNo = doorNo;
        this.locality = locality;
        this.orderEndTime = orderEndTime;
        this.deliveryStartTime = deliveryStartTime;
        this.deliveryEndTime = deliveryEndTime;
        this.deliveryType = deliveryType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Sets the same seven fields as the shorter constructor and also sets the item list.
     */
    public FreeToolsPostMenuCard(String name, String doorNo, String locality, String orderEndTime, String deliveryStartTime, String deliveryEndTime, String deliveryType, ArrayList<FreeToolsPostMenuItemRequestData> menuCardItems) {
        this.name = name;
        this.doorNo = doorNo;
        this.locality = locality;
        this.orderEndTime = orderEndTime;
        this.deliveryStartTime = deliveryStartTime;
        this.deliveryEndTime = deliveryEndTime;
        this.deliveryType = deliveryType;
        this.menuCardItems = menuCardItems;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven strings are written first, in declaration order; writeString handles null, so
        // optional fields may stay unset.
        dest.writeString(this.name);
        dest.writeString(this.doorNo);
        dest.writeString(this.locality);
        dest.writeString(this.orderEndTime);
        dest.writeString(this.deliveryStartTime);
        dest.writeString(this.deliveryEndTime);
        dest.writeString(this.deliveryType);
        // Each item is written by its own writeToParcel, and a null list is recorded as length -1.
        dest.writeTypedList(this.menuCardItems);
    }

    /**
     * Must read in the same order as writeToParcel writes; a new field has to go at the same
     * position in both methods.
     */
    public FreeToolsPostMenuCard(Parcel in) {
        this.name = in.readString();
        this.doorNo = in.readString();
        this.locality = in.readString();
        this.orderEndTime = in.readString();
        this.deliveryStartTime = in.readString();
        this.deliveryEndTime = in.readString();
        this.deliveryType = in.readString();
        // Rebuilds each item with FreeToolsPostMenuItemRequestData.CREATOR and returns null when
        // the list was written as null.
        this.menuCardItems = in.createTypedArrayList(FreeToolsPostMenuItemRequestData.CREATOR);
    }

    /**
     * Android finds this public static field by name to rebuild cards, for example from an Intent
     * extra.
     */
    public static final Parcelable.Creator<FreeToolsPostMenuCard> CREATOR = new Parcelable.Creator<FreeToolsPostMenuCard>() {
        @Override
        public FreeToolsPostMenuCard createFromParcel(Parcel source) {
            return new FreeToolsPostMenuCard(source);
        }

        @Override
        public FreeToolsPostMenuCard[] newArray(int size) {
            return new FreeToolsPostMenuCard[size];
        }
    };
}
