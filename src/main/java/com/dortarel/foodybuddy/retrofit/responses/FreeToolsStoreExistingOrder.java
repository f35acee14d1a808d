/*
 * Holds one buyer order as read from a JSON response, with Gson annotations naming each key, and
 * lets it cross Android component boundaries as a Parcelable. Gson fills the public fields after
 * the no-argument constructor runs, while the Parcel constructor rebuilds an instance field by
 * field in exactly the order writeToParcel emits them. Times and timestamps stay as raw strings,
 * and every number or flag is a boxed type, so a missing JSON key or a null written to the parcel
 * comes back as null rather than zero or false.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsStoreExistingOrder implements Parcelable {

    @SerializedName("deliveryStartTime")
    @Expose
    public String deliveryStartTime;
    @SerializedName("deliveryEndTime")
    @Expose
    public String deliveryEndTime;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("userId")
    @Expose
    public Integer userId;
    @SerializedName("buyerId")
    @Expose
    public Integer buyerId;
    @SerializedName("orderStatus")
    @Expose
    public Integer orderStatus;
    @SerializedName("paymentStatus")
    @Expose
    public Integer paymentStatus;
    @SerializedName("buyerNotes")
    @Expose
    public String buyerNotes;
    @SerializedName("isDeleted")
    @Expose
    public Boolean isDeleted;
    @SerializedName("deliveryCharge")
    @Expose
    public Integer deliveryCharge;
    @SerializedName("storefrontOrderId")
    @Expose
    public Integer storefrontOrderId;
    /**
     * "created_at" and "updated_at" are snake_case keys, unlike the camelCase keys above, so these
     * SerializedName values cannot be derived from the field names and must match the response as
     * written.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    /**
     * Gives Gson a no-argument constructor besides the Parcel one; fields absent from the JSON
     * then keep their default of null.
     */
    public FreeToolsStoreExistingOrder() {}

    public Integer getBuyerId() {
        return buyerId;
    }

    public String getBuyerNotes() {
        return buyerNotes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getStorefrontOrderId() {
        return storefrontOrderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setBuyerId(Integer buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerNotes(String buyerNotes) {
        this.buyerNotes = buyerNotes;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setStorefrontOrderId(Integer storefrontOrderId) {
        this.storefrontOrderId = storefrontOrderId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Android looks up this static field by name when unparceling this type; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<FreeToolsStoreExistingOrder> CREATOR = new Parcelable.Creator<FreeToolsStoreExistingOrder>() {
        public FreeToolsStoreExistingOrder createFromParcel(Parcel in) {
            return new FreeToolsStoreExistingOrder(in);
        }
        public FreeToolsStoreExistingOrder[] newArray(int size) {
            return (new FreeToolsStoreExistingOrder[size]);
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings and
        // boxed primitives are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Strings go through writeString and boxed values through writeValue, which prefixes each
        // value with a type tag, so a null Integer or Boolean is written as a null tag and
        // survives the round trip. Any field added here must be added at the same position in the
        // Parcel constructor.
        dest.writeString(deliveryStartTime);
        dest.writeString(deliveryEndTime);
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(buyerId);
        dest.writeValue(orderStatus);
        dest.writeValue(paymentStatus);
        dest.writeString(buyerNotes);
        dest.writeValue(isDeleted);
        dest.writeValue(deliveryCharge);
        dest.writeValue(storefrontOrderId);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }

    /**
     * Reads must mirror writeToParcel one for one: swapping, say, the id and userId reads would
     * still succeed but put the user id in id, while reading a writeValue slot with readString
     * would misalign every later field.
     */
    public FreeToolsStoreExistingOrder (Parcel in) {
        this.deliveryStartTime = in.readString();
        this.deliveryEndTime = in.readString();
        // readValue returns Object, so each result is cast back; the cast matches because
        // writeValue stored the same boxed type, and a null tag yields null, which the cast lets
        // through.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.buyerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.orderStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.paymentStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.buyerNotes = in.readString();
        // isDeleted was written by writeValue as a Boolean, so it is read and cast as Boolean;
        // casting it to Integer would throw a ClassCastException.
        this.isDeleted = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.deliveryCharge = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.storefrontOrderId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
    }

}
