/*
 * Describes one order within a bulk post: the buyer, a delivery window, a delivery charge and the
 * menu items ordered. It implements Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is what Android uses to rebuild instances, including as elements of
 * FreeToolsPostBulkOrdersRequestObject's list.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreeToolsPostBulkOrdersData implements Parcelable {

    public Integer buyerId;

    public String deliveryStartTime;

    public String deliveryEndTime;

    public Integer deliveryCharge;

    public ArrayList<FreeToolsPostOrderMenuItem> menuItems = null;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one; callers
     * create an empty instance and fill it through the setters.
     */
    public FreeToolsPostBulkOrdersData () {
        //NO ACTION
    }

    public Integer getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(Integer buyerId) {
        this.buyerId = buyerId;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public ArrayList<FreeToolsPostOrderMenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList<FreeToolsPostOrderMenuItem> menuItems) {
        this.menuItems = menuItems;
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
        // writeValue is used for the Integer fields because it records a type tag and can
        // therefore carry null, which writeInt could not.
        dest.writeValue(this.buyerId);
        dest.writeString(this.deliveryStartTime);
        dest.writeString(this.deliveryEndTime);
        dest.writeValue(this.deliveryCharge);
        // A null list is written as length -1, which createTypedArrayList reads back as null; each
        // element is written by its own writeToParcel.
        dest.writeTypedList(this.menuItems);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads would
     * misplace values, for example putting the start time into deliveryEndTime.
     */
    public FreeToolsPostBulkOrdersData(Parcel in) {
        // The cast matches what writeValue stored here, which is an Integer or null.
        this.buyerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deliveryStartTime = in.readString();
        this.deliveryEndTime = in.readString();
        this.deliveryCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each element through FreeToolsPostOrderMenuItem.CREATOR, so that class must
        // stay Parcelable.
        this.menuItems = in.createTypedArrayList(FreeToolsPostOrderMenuItem.CREATOR);
    }

    public static final Parcelable.Creator<FreeToolsPostBulkOrdersData> CREATOR = new Parcelable.Creator<FreeToolsPostBulkOrdersData>() {
        @Override
        public FreeToolsPostBulkOrdersData createFromParcel(Parcel source) {
            return new FreeToolsPostBulkOrdersData(source);
        }

        @Override
        public FreeToolsPostBulkOrdersData[] newArray(int size) {
            return new FreeToolsPostBulkOrdersData[size];
        }
    };
}
