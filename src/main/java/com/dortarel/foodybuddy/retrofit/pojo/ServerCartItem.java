/*
 * Holds one cart line as exchanged with the server through Gson field names, and can be passed
 * between Android components as a Parcelable. Besides its getters and setters, getCartKey derives
 * a grouping key from the dish id, the request and scheduler flags, the delivery time and the slot
 * name. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ServerCartItem implements Parcelable {
    /**
     * Every field is a String as parsed by Gson, including amounts, counts and flags. getCartKey
     * compares the flags as text.
     */
    @SerializedName("foody_id")
    @Expose
    public String foodyId;
    @SerializedName("address_type")
    @Expose
    public String addressType;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("dish_id")
    @Expose
    public String dishId;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    @SerializedName("posted_dish_id")
    @Expose
    public String postedDishId;
    @SerializedName("delivery_charge_id")
    @Expose
    public String deliveryChargeId;
    @SerializedName("ordered_units")
    @Expose
    public String orderedUnits;
    @SerializedName("total_cost")
    @Expose
    public String totalCost;
    @SerializedName("total_service_charge")
    @Expose
    public String totalServiceCharge;
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("net_amount")
    @Expose
    public String netAmount;
    @SerializedName("suggestion")
    @Expose
    public String suggestion;
    /**
     * getCartKey reads this as a flag. Only the exact text "0" counts as an order; any other
     * value, including "1", produces a request key, and null throws NullPointerException there.
     */
    @SerializedName("is_request")
    @Expose
    public String isRequest;
    /**
     * getCartKey parses this as "yyyy-MM-dd HH:mm:ss" in GMT.
     */
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("device_id")
    @Expose
    public String deviceId;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("order_uid")
    @Expose
    public String orderUid;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("error_message")
    @Expose
    public String errorMessage;
    @SerializedName("remaining_servings")
    @Expose
    public String remainingServings;

    /**
     * Selects the key format in getCartKey. "0" gives the plain format and any other value gives
     * the slot-prefixed one; null throws NullPointerException there.
     */
    @SerializedName("is_schedular")
    @Expose
    public String isSchedular;
    /**
     * Used only in scheduled order keys, where it forms the prefix.
     */
    @SerializedName("slot_name")
    @Expose
    public String slotName;

    @SerializedName("kitchen_type")
    @Expose
    public String kitchenType;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    /**
     * Derives a text key from the dish and its delivery timing: orders get one key per dish and
     * delivery day, requests one key per dish. A non-scheduled order gives "ORDER" + dishId + the
     * day as dd-MM-yyyy. A scheduled order gives slotName + DateUtil's "dd" value + "_ORDER" +
     * dishId + dd-MM-yyyy. Any request gives "REQUEST" + dishId with no date, so all requests for
     * one dish share a key.
     */
    public String getCartKey() {
        if (getIsSchedular().equals("0")) {
            if (isRequest.equals("0")) {
                String dateStrKey = "ORDER" + dishId;
                try {
                    // Parses deliveryTime as GMT, but the dd-MM-yyyy formatter below uses the
                    // device time zone, so the key holds the local day. For example, a time of
                    // 23:30 GMT falls on the next day in a zone more than 30 minutes ahead of GMT.
                    SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date date = utcFormat.parse(deliveryTime);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    dateStrKey = dateStrKey + dateFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return dateStrKey;
            } else {
                // Carries no date, so every request for the same dish maps to this one key.
                String dateStrKey = "REQUEST" + dishId;
                return dateStrKey;
            }
        } else {
            if (isRequest.equals("0")) {
                String dateStrKey = "ORDER" + dishId;
                // The day-of-month text comes from DateUtil using the current activity's context
                // and is placed right after the slot name. For example, slot "Lunch" and dish "42"
                // give a key of the form Lunch<dd>_ORDER42<dd-MM-yyyy>.
                String date = new DateUtil().getDate(FoodyBuddyApplication.getCurrentActivityContext(), deliveryTime, "dd");
                // A null slot name appears as "null" in the key, because Java string concatenation
                // renders null that way.
                String key = getSlotName() + date + "_" + dateStrKey;
                try {
                    // Same GMT parse and local-zone format as the non-scheduled branch, so here
                    // too the trailing day is the device's local day.
                    SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date dateTime = utcFormat.parse(deliveryTime);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    key = key + dateFormat.format(dateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return key;
            } else {
                // Scheduled requests use the same dateless key as non-scheduled ones, so the
                // scheduler flag has no effect on requests.
                String dateStrKey = "REQUEST" + dishId;
                return dateStrKey;
            }
        }
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDeliveryChargeId() {
        return deliveryChargeId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDishId() {
        return dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFoodyId() {
        return foodyId;
    }

    public String getHubId() {
        return hubId;
    }

    public String getId() {
        return id;
    }

    public String getIsRequest() {
        return isRequest;
    }

    public String getIsSchedular() {
        return isSchedular;
    }

    public String getKitchenType() {
        return kitchenType;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderUid() {
        return orderUid;
    }

    public String getOrderedUnits() {
        return orderedUnits;
    }

    public String getPostedDishId() {
        return postedDishId;
    }

    public String getRemainingServings() {
        return remainingServings;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getSuggestion() {
        return suggestion;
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

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryChargeId(String deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFoodyId(String foodyId) {
        this.foodyId = foodyId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRequest(String isRequest) {
        this.isRequest = isRequest;
    }

    public void setIsSchedular(String isSchedular) {
        this.isSchedular = isSchedular;
    }

    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderUid(String orderUid) {
        this.orderUid = orderUid;
    }

    public void setOrderedUnits(String orderedUnits) {
        this.orderedUnits = orderedUnits;
    }

    public void setPostedDishId(String postedDishId) {
        this.postedDishId = postedDishId;
    }

    public void setRemainingServings(String remainingServings) {
        this.remainingServings = remainingServings;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string in declaration order. The Parcel constructor reads them back
     * in this same order, so a field added or moved here must change there too, or every later
     * field shifts into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foodyId);
        dest.writeString(addressType);
        dest.writeString(addressId);
        dest.writeString(hubId);
        dest.writeString(dishId);
        dest.writeString(dishName);
        dest.writeString(postedDishId);
        dest.writeString(deliveryChargeId);
        dest.writeString(orderedUnits);
        dest.writeString(totalCost);
        dest.writeString(totalServiceCharge);
        dest.writeString(deliveryCharge);
        dest.writeString(netAmount);
        dest.writeString(suggestion);
        dest.writeString(isRequest);
        dest.writeString(deliveryTime);
        dest.writeString(walletAmount);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(deviceId);
        dest.writeString(orderId);
        dest.writeString(orderUid);
        dest.writeString(id);
        dest.writeString(errorMessage);
        dest.writeString(remainingServings);
        dest.writeString(isSchedular);
        dest.writeString(slotName);
        dest.writeString(kitchenType);
    }

    /**
     * Mirrors writeToParcel's order. It is the only declared constructor, so Java supplies no
     * no-argument one.
     */
    public ServerCartItem(Parcel in) {
        foodyId = in.readString();
        addressType = in.readString();
        addressId = in.readString();
        hubId = in.readString();
        dishId = in.readString();
        dishName = in.readString();
        postedDishId = in.readString();
        deliveryChargeId = in.readString();
        orderedUnits = in.readString();
        totalCost = in.readString();
        totalServiceCharge = in.readString();
        deliveryCharge = in.readString();
        netAmount = in.readString();
        suggestion = in.readString();
        isRequest = in.readString();
        deliveryTime = in.readString();
        walletAmount = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        deviceId = in.readString();
        orderId = in.readString();
        orderUid = in.readString();
        id = in.readString();
        errorMessage = in.readString();
        remainingServings = in.readString();
        isSchedular = in.readString();
        slotName = in.readString();
        kitchenType = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel, delegating to the
     * Parcel constructor.
     */
    public static final Creator<ServerCartItem> CREATOR = new Creator<ServerCartItem>() {
        @Override
        public ServerCartItem createFromParcel(Parcel in) {
            return new ServerCartItem(in);
        }

        @Override
        public ServerCartItem[] newArray(int size) {
            return new ServerCartItem[size];
        }
    };
}
