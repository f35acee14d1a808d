/*
 * Holds the buyer's choices for one dish in the cart and derives the key the cart stores it under,
 * from item type, dish id, delivery day and slot. The delivery time is parsed as GMT, both for the
 * key and for sorting. Kitchen type alone decides whether the item is cash only. The Parcel
 * methods write and read the same sixteen fields in one fixed order, and subclasses must keep that
 * order by calling up to them.
 */
package com.dortarel.foodybuddy.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the cart keeps for one dish: the chosen instance, delivery time, quantity, delivery option
 * and note. The dish itself (Dish extends this) supplies id, names and price. The cart fields are
 * transient so that Gson, which fills the subclass from the server, never sees them; only the hub
 * and kitchen type come from the server.
 */
public abstract class CartItem implements Parcelable {

    /**
     * Values of itemType; CartUtil sends REQUEST as is_request "1" and everything else as "0".
     */
    public static final String TYPE_ORDER = "ORDER";
    public static final String TYPE_REQUEST = "REQUEST";

    /**
     * When set, its id is sent as posted_dish_id in place of postedDishId.
     */
    public transient DishInstanceData selectedDishInstance;
    /** "yyyy-MM-dd HH:mm:ss" in GMT, as the server sends it. */
    public transient String selectedDeliveryTime;
    /** Servings in the cart: 0 until the buyer adds the dish. */
    public transient int quantity;
    /**
     * New items count as orders until set to TYPE_REQUEST; getCartKey and the CartUtil filters
     * compare against these constants.
     */
    public transient String itemType = TYPE_ORDER;
    /** Hub the dish is posted in and its kitchen's type: sent by the server with the dish. */
    @SerializedName("hub_id")
    public String hubId;
    public transient String address;
    public transient String addressOption;
    public transient String selectedAddressOption;
    public transient String selectedAddressId;
    public transient String noteToChef;
    public transient String serverCartId;
    public transient String postedDishId;
    public transient String deliveryChargeId;
    /**
     * "0" marks a plain order; any other value, null included, makes getCartKey put slot name and
     * day of month in front.
     */
    public transient String isSchedular = "0";
    public transient String slotName;
    /**
     * Only a non-null value other than "1" makes the item cash only.
     */
    @SerializedName("kitchen_type")
    public String kitchenType;

    public CartItem() {
    }

    public abstract String getDishId();

    public abstract String getName();

    public abstract String getBuddyName();

    /** Price of one serving with the chosen delivery applied. */
    public abstract Number getCostAfterApplyingDelivery();

    /**
     * Same key as ServerCartItem.getCartKey builds for the line the server returns: "REQUEST" +
     * dish id for requests, "ORDER" + dish id + delivery day (dd-MM-yyyy) for orders, with slot
     * name and day of month in front for scheduler orders.
     */
    public String getCartKey() {
        // Delivery time plays no part here, so a second request for the same dish gets the same
        // key and replaces the first in the cart.
        if (TYPE_REQUEST.equals(itemType)) {
            return TYPE_REQUEST + getDishId();
        }
        String key = TYPE_ORDER + getDishId();
        Date date = getDeliveryDate();
        // The day is formatted in the device's time zone, though the time was parsed as GMT; an
        // unset or unparseable time leaves it empty, giving just ORDER plus the dish id.
        String day = date == null ? "" : new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
        if ("0".equals(isSchedular)) {
            return key + day;
        }
        String dayOfMonth = date == null ? "" : new SimpleDateFormat("dd", Locale.getDefault()).format(date);
        // Example: slot "Lunch", day of month 07, dish 42 gives "Lunch07_ORDER42" followed by the
        // dd-MM-yyyy day; a null slotName is appended as the text null.
        return slotName + dayOfMonth + "_" + key + day;
    }

    /**
     * Delivery time as a Date; items without one (requests) sort first.
     */
    public Date getDateForSort() {
        Date date = getDeliveryDate();
        // A time that fails to parse also maps to epoch zero and sorts first.
        return date == null ? new Date(0) : date;
    }

    /**
     * Shared by getCartKey and getDateForSort; null when no time is set or the text doesn't match
     * the pattern.
     */
    private Date getDeliveryDate() {
        if (selectedDeliveryTime == null) {
            return null;
        }
        // A new formatter on each call, because SimpleDateFormat keeps mutable parse state.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return utcFormat.parse(selectedDeliveryTime);
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean isCashOnly() {
        // Example: null gives false, "1" gives false, "2" gives true; CartUtil splits totals and
        // server JSON on this.
        return kitchenType != null && !kitchenType.equals("1");
    }

    public DishInstanceData getSelectedDishInstance() {
        return selectedDishInstance;
    }

    public void setSelectedDishInstance(DishInstanceData selectedDishInstance) {
        this.selectedDishInstance = selectedDishInstance;
    }

    public String getSelectedDeliveryTime() {
        return selectedDeliveryTime;
    }

    public void setSelectedDeliveryTime(String selectedDeliveryTime) {
        this.selectedDeliveryTime = selectedDeliveryTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public String getSelectedAddressOption() {
        return selectedAddressOption;
    }

    public void setSelectedAddressOption(String selectedAddressOption) {
        this.selectedAddressOption = selectedAddressOption;
    }

    public String getSelectedAddressId() {
        return selectedAddressId;
    }

    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public String getNoteToChef() {
        return noteToChef;
    }

    public void setNoteToChef(String noteToChef) {
        this.noteToChef = noteToChef;
    }

    public void setServerCartId(String serverCartId) {
        this.serverCartId = serverCartId;
    }

    public void setPostedDishId(String postedDishId) {
        this.postedDishId = postedDishId;
    }

    public void setDeliveryChargeId(String deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public void setIsSchedular(String isSchedular) {
        this.isSchedular = isSchedular;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses call this first and read the same fields back through CartItem(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match CartItem(Parcel) field for field, since Parcel values are read
        // back by position.
        dest.writeParcelable(selectedDishInstance, flags);
        dest.writeString(selectedDeliveryTime);
        dest.writeInt(quantity);
        dest.writeString(itemType);
        dest.writeString(hubId);
        dest.writeString(address);
        dest.writeString(addressOption);
        dest.writeString(selectedAddressOption);
        dest.writeString(selectedAddressId);
        dest.writeString(noteToChef);
        dest.writeString(serverCartId);
        dest.writeString(postedDishId);
        dest.writeString(deliveryChargeId);
        dest.writeString(isSchedular);
        dest.writeString(slotName);
        dest.writeString(kitchenType);
    }

    protected CartItem(Parcel in) {
        // The class loader lets Parcel rebuild the DishInstanceData; a null written on the other
        // side comes back as null.
        selectedDishInstance = in.readParcelable(DishInstanceData.class.getClassLoader());
        selectedDeliveryTime = in.readString();
        quantity = in.readInt();
        // Read values replace the field initializers, so a parcelled item keeps whatever itemType
        // and isSchedular it was written with, null included.
        itemType = in.readString();
        hubId = in.readString();
        address = in.readString();
        addressOption = in.readString();
        selectedAddressOption = in.readString();
        selectedAddressId = in.readString();
        noteToChef = in.readString();
        serverCartId = in.readString();
        postedDishId = in.readString();
        deliveryChargeId = in.readString();
        isSchedular = in.readString();
        slotName = in.readString();
        kitchenType = in.readString();
    }
}
