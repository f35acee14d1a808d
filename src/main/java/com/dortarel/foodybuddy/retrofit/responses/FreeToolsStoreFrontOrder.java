/*
 * Describes a storefront order from a JSON response: seller, delivery details, a menu card
 * reference, a list of ordered menu items and, under the "order" key, the buyer's existing order
 * as a nested object. Gson fills the public fields by key, and the class is Parcelable so the
 * whole tree, nested items and order included, can be passed between Android components.
 * writeToParcel and the Parcel constructor must stay in lockstep; the two nested types come last,
 * the list as a typed list and the order as a tagged value.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsStoreFrontOrder implements Parcelable {

    @SerializedName("addOrderUrl")
    @Expose
    public String addOrderUrl;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("sellerUserId")
    @Expose
    public Integer sellerUserId;
    @SerializedName("deliveryTime")
    @Expose
    public String deliveryTime;
    @SerializedName("deliveryType")
    @Expose
    public String deliveryType;
    @SerializedName("deliveryAddress")
    @Expose
    public String deliveryAddress;
    @SerializedName("menuCardId")
    @Expose
    public Integer menuCardId;
    @SerializedName("deletedAt")
    @Expose
    public String deletedAt;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("updatedAt")
    @Expose
    public String updatedAt;
    /**
     * Starts as null, so a response without this key leaves it null rather than empty; callers
     * iterating it must check for null first.
     */
    @SerializedName("storefrontOrderMenuItems")
    @Expose
    public ArrayList<FreeToolsStorefrontOrderMenuItem> storefrontOrderMenuItems = null;

    /**
     * Lets Gson create an instance before assigning fields by key; fields missing from the JSON
     * stay null.
     */
    public FreeToolsStoreFrontOrder() {}

    public String getAddOrderUrl() {
        return addOrderUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMenuCardId() {
        return menuCardId;
    }

    /**
     * Returns the nested order deserialized from the "order" key, or null when the response omits
     * it.
     */
    public FreeToolsStoreExistingOrder getOrder() {
        return order;
    }

    public Integer getSellerUserId() {
        return sellerUserId;
    }

    public ArrayList<FreeToolsStorefrontOrderMenuItem> getStorefrontOrderMenuItems() {
        return storefrontOrderMenuItems;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAddOrderUrl(String addOrderUrl) {
        this.addOrderUrl = addOrderUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMenuCardId(Integer menuCardId) {
        this.menuCardId = menuCardId;
    }

    public void setOrder(FreeToolsStoreExistingOrder order) {
        this.order = order;
    }

    public void setSellerUserId(Integer sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public void setStorefrontOrderMenuItems(ArrayList<FreeToolsStorefrontOrderMenuItem> storefrontOrderMenuItems) {
        this.storefrontOrderMenuItems = storefrontOrderMenuItems;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Android finds this field by name to rebuild the type through the Parcel constructor;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FreeToolsStoreFrontOrder> CREATOR = new Parcelable.Creator<FreeToolsStoreFrontOrder>() {
        public FreeToolsStoreFrontOrder createFromParcel(Parcel in) {
            return new FreeToolsStoreFrontOrder(in);
        }
        public FreeToolsStoreFrontOrder[] newArray(int size) {
            return (new FreeToolsStoreFrontOrder[size]);
        }
    };

    /**
     * The nested buyer order is itself Parcelable, which is what lets writeToParcel hand it to
     * writeValue and the constructor read it back with readValue.
     */
    @Expose
    @SerializedName("order")
    public FreeToolsStoreExistingOrder order;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(addOrderUrl);
        dest.writeValue(id);
        dest.writeValue(sellerUserId);
        dest.writeString(deliveryTime);
        dest.writeString(deliveryType);
        dest.writeString(deliveryAddress);
        dest.writeValue(menuCardId);
        dest.writeString(deletedAt);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        // writeTypedList writes the element count and then each item through its own writeToParcel
        // without class names, so reading needs the item CREATOR; a null list is written as a
        // count of -1 and read back as null.
        dest.writeTypedList(storefrontOrderMenuItems);
        // writeValue on a Parcelable writes a type tag and the class name before the contents, so
        // readValue can rebuild it given a class loader; a null order is written as a null tag.
        dest.writeValue(order);
    }

    /**
     * Reads in the same order as writeToParcel, ending with the menu item list and the linked order.
     */
    public FreeToolsStoreFrontOrder (Parcel in) {
        this.addOrderUrl = in.readString();
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.sellerUserId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.deliveryTime = in.readString();
        this.deliveryType = in.readString();
        this.deliveryAddress = in.readString();
        this.menuCardId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.deletedAt = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        // createTypedArrayList uses the item CREATOR to rebuild each element in written order into
        // a new ArrayList, or returns null when -1 was written.
        this.storefrontOrderMenuItems = in.createTypedArrayList(FreeToolsStorefrontOrderMenuItem.CREATOR);
        // The class loader of FreeToolsStoreExistingOrder resolves the class name stored by
        // writeValue, and the Object result is cast back to that type.
        this.order = ((FreeToolsStoreExistingOrder) in.readValue((FreeToolsStoreExistingOrder.class.getClassLoader())));
    }

}
