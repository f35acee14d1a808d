/*
 * Describes one record holding hub, buddy, address and delivery details, combining fields Gson
 * parses from JSON with three client-side flags that carry no JSON annotation. Most server values,
 * including ids, flags and the delivery charge, are kept as strings, and isRequestEnabled turns
 * is_request_accepted into a boolean. The class is Parcelable: writeToParcel writes the seventeen
 * JSON fields in a fixed order that the Parcel constructor reads back, and the three client flags
 * are not written.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManageApartmentData implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("is_request_accepted")
    @Expose
    public String isRequestAccepted;
    @SerializedName("delivery_type")
    @Expose
    public String deliveryType;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("is_deleted")
    @Expose
    public String isDeleted;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("delivery_charge_id")
    @Expose
    public String deliveryChargeId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("landmark")
    @Expose
    public String landmark;
    @SerializedName("locality")
    @Expose
    public String locality;
    /**
     * A boxed Boolean, so it is null when the JSON omits is_primary_hub. writeToParcel unboxes it,
     * so it needs a value before the object is parceled.
     */
    @SerializedName("is_primary_hub")
    @Expose
    public Boolean isPrimaryHub;
    /**
     * A primitive int, so a missing key leaves it 0. It is set only by Gson, by the Parcel
     * constructor or by assigning the public field directly.
     */
    @SerializedName("is_private_kitchen_hub")
    @Expose
    public int isPrivateKitchenHub;

    /**
     * isSelected and the two delivery choices below have no JSON annotation and are not written to
     * the parcel, so they start false in every new or unparceled copy.
     */
    public boolean isSelected;

    /**
     * Pick-up and home delivery are separate flags, and no code here ties them together, so both
     * can be true at once.
     */
    public boolean pickUpSelected;
    public boolean homeDeliverySelected;

    /**
     * Declared explicitly because the Parcel constructor removes Java's default one. Gson calls
     * this constructor when it creates instances.
     */
    public ManageApartmentData() {
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getBuddyId() {
        return buddyId;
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

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getHubId() {
        return hubId;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public int getIsPrivateKitchenHub() {
        return isPrivateKitchenHub;
    }

    public String getIsRequestAccepted() {
        return isRequestAccepted;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public Boolean getPrimaryHub() {
        return isPrimaryHub;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isHomeDeliverySelected() {
        return homeDeliverySelected;
    }

    public boolean isPickUpSelected() {
        return pickUpSelected;
    }

    /**
     * Returns true only for the exact string "1". Null gives false, and so do "0", "true" or " 1",
     * because equals does no trimming or parsing.
     */
    public boolean isRequestEnabled() {
        if (isRequestAccepted != null)
            return isRequestAccepted.equals("1");
        else
            return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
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

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setHomeDeliverySelected(boolean homeDeliverySelected) {
        this.homeDeliverySelected = homeDeliverySelected;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    // Does not store the value.
    public void setIsPrivateKitchenHub(int isPrivateKitchenHub) {
    }

    public void setIsRequestAccepted(String isRequestAccepted) {
        this.isRequestAccepted = isRequestAccepted;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPickUpSelected(boolean pickUpSelected) {
        this.pickUpSelected = pickUpSelected;
    }

    public void setPrimaryHub(Boolean primaryHub) {
        isPrimaryHub = primaryHub;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write here must match the read at the same position in the Parcel constructor.
        // Reordering, adding or removing a field on one side shifts every later value.
        parcel.writeString(id);
        parcel.writeString(hubId);
        parcel.writeString(buddyId);
        parcel.writeString(isRequestAccepted);
        parcel.writeString(deliveryType);
        parcel.writeString(addressId);
        parcel.writeString(deliveryCharge);
        parcel.writeString(isDeleted);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(deliveryChargeId);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(landmark);
        parcel.writeString(locality);
        // The Boolean becomes one byte, 1 for true and 0 for false, which the constructor turns
        // back with != 0.
        parcel.writeByte((byte) (isPrimaryHub ? 0x01 : 0x00));
        parcel.writeInt(isPrivateKitchenHub);

    }

    /**
     * Lets Android rebuild instances from a Parcel: createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<ManageApartmentData> CREATOR = new Parcelable.Creator() {
        public ManageApartmentData createFromParcel(Parcel in) {
            return new ManageApartmentData(in);
        }

        public ManageApartmentData[] newArray(int size) {
            return new ManageApartmentData[size];
        }
    };

    /**
     * Reads the fifteen strings, then the primary-hub byte and the int, in the order writeToParcel
     * wrote them. After unparceling, isPrimaryHub is never null, because every byte maps to true
     * or false.
     */
    public ManageApartmentData(Parcel parcel) {
        id = parcel.readString();
        hubId = parcel.readString();
        buddyId = parcel.readString();
        isRequestAccepted = parcel.readString();
        deliveryType = parcel.readString();
        addressId = parcel.readString();
        deliveryCharge = parcel.readString();
        isDeleted = parcel.readString();
        createdAt = parcel.readString();
        updatedAt = parcel.readString();
        deliveryChargeId = parcel.readString();
        name = parcel.readString();
        address = parcel.readString();
        landmark = parcel.readString();
        locality = parcel.readString();
        isPrimaryHub = parcel.readByte() != 0x00;
        isPrivateKitchenHub = parcel.readInt();

    }
}
