/*
 * Describes one hub record that moves between three forms: Gson reads and writes it as JSON by the
 * snake_case key on each field, Android parcels carry it field by field, and Java serialization
 * can carry it whole. A parcel has no keys, so writeToParcel and the Parcel constructor must walk
 * the same fields in the same order with matching types. CREATOR is what a Parcel looks up to
 * rebuild instances, one at a time or in arrays. Every getter returns its stored field unchanged
 * except getIs_selling_allowed, which supplies a default.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApartmentListData implements Serializable, Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("hub_id")
    @Expose
    public int hubId;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * Boxed so that a missing key stays distinguishable as null; the getter turns that null into
     * true.
     */
    @SerializedName("is_selling_allowed")
    @Expose
    public Boolean is_selling_allowed;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("address_1")
    @Expose
    public String address1;
    @SerializedName("address_2")
    @Expose
    public String address2;
    @SerializedName("address_3")
    @Expose
    public String address3;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("pin_code")
    @Expose
    public String pinCode;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("city_id")
    @Expose
    public String cityId;
    @SerializedName("state")
    @Expose
    public String state;
    /**
     * Kept as the raw string the server sends, not as a boolean, so callers compare text; the same
     * holds for isVerified.
     */
    @SerializedName("is_deleted")
    @Expose
    public String isDeleted;
    @SerializedName("slot_1_time")
    @Expose
    public String slot1Time;
    @SerializedName("slot_2_time")
    @Expose
    public String slot2Time;
    @SerializedName("is_verified")
    @Expose
    public String isVerified;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The hubId
     */
    public int getHubId() {
        return hubId;
    }

    /**
     * @param hubId The hub_id
     */
    public void setHubId(int hubId) {
        this.hubId = hubId;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;

    }

    /**
     * Returns the stored flag, or true when none was parsed or set. For example, JSON without
     * "is_selling_allowed", or with an explicit null, yields true, while an explicit false stays
     * false.
     */
    public Boolean getIs_selling_allowed() {
        if (is_selling_allowed != null){
            return is_selling_allowed;
        }else {
            return true;
        }
    }

    public void setIs_selling_allowed(Boolean is_selling_allowed) {
        this.is_selling_allowed = is_selling_allowed;
    }

    public String getSlot1Time() {
        return slot1Time;
    }

    public void setSlot1Time(String slot1Time) {
        this.slot1Time = slot1Time;
    }

    public String getSlot2Time() {
        return slot2Time;
    }

    public void setSlot2Time(String slot2Time) {
        this.slot2Time = slot2Time;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The hubName
     */
    public String getHubName() {
        return hubName;
    }

    /**
     * @param hubName The hub_name
     */
    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    /**
     * @return The hubType
     */
    public String getHubType() {
        return hubType;
    }

    /**
     * @param hubType The hub_type
     */
    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    /**
     * @return The address1
     */
    public String getAddress1() {
        return address1;
    }

    /**
     * @param address1 The address_1
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * @return The address2
     */
    public String getAddress2() {
        return address2;
    }

    /**
     * @param address2 The address_2
     */
    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * @return The address3
     */
    public String getAddress3() {
        return address3;
    }

    /**
     * @param address3 The address_3
     */
    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    /**
     * @return The locality
     */
    public String getLocality() {
        return locality;
    }

    /**
     * @param locality The locality
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * @return The pinCode
     */
    public String getPinCode() {
        return pinCode;
    }

    /**
     * @param pinCode The pin_code
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return The isDeleted
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    /**
     * @param isDeleted The is_deleted
     */
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Function to create a new ApartmentListData object from json string
     *
     * @param json
     * @return ApartmentListData object generated from json string
     */
    public static ApartmentListData create(String json) {
        // A plain Gson instance ignores @Expose, so every non-static, non-transient field takes
        // part, matched by its @SerializedName key. Gson returns null for a null or empty input
        // string and throws JsonSyntaxException on malformed JSON.
        Gson gson = new Gson();
        // Gson builds the instance through the public no-arg constructor, then sets only the keys
        // present in the JSON; absent keys keep their Java defaults.
        ApartmentListData listData = gson.fromJson(json, ApartmentListData.class);
        return listData;
    }

    /**
     * @return A json string of this ApartmentListData object
     */
    public String serialize() {
        Gson gson = new Gson();
        // Gson's default exclusions leave out static members such as CREATOR and serialVersionUID,
        // so the output holds only the data fields under their snake_case keys. Null fields are
        // omitted, and create() can read the result back.
        String json = gson.toJson(ApartmentListData.this);
        return json;
    }

    @Override
    public String toString() {
        // Uses the hub name as the text form; it is null when no name was parsed or set.
        return getHubName();
    }

    @Override
    public int describeContents(){
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Gson uses this constructor when it builds an instance from JSON, and callers use it to build
     * a record by hand; the Parcel constructor cannot serve either case.
     */
    public ApartmentListData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twenty-two values in a fixed order. Each has a counterpart read at the same
        // position in the Parcel constructor, so a new field must be added at the same place in
        // both.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeInt(hubId);
        dest.writeString(type);
        dest.writeString(status);
        // writeValue tags the value with its type, so a null Boolean survives the trip and is read
        // back as null rather than false.
        dest.writeValue(is_selling_allowed);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(hubName);
        dest.writeString(hubType);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(address3);
        dest.writeString(locality);
        dest.writeString(pinCode);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(state);
        dest.writeString(isDeleted);
        dest.writeString(slot1Time);
        dest.writeString(slot2Time);
        dest.writeString(isVerified);
    }

    /**
     * Declared explicitly so Java serialization does not compute a version from the class shape,
     * which would change whenever any member changes.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Lets a Parcel rebuild records, singly or as arrays; createFromParcel hands the parcel to the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<ApartmentListData> CREATOR = new Parcelable.Creator<ApartmentListData>() {

        @Override
        public ApartmentListData createFromParcel(Parcel source) {
            return new ApartmentListData(source);
        }

        @Override
        public ApartmentListData[] newArray(int size) {
            // The new array's slots start out null for the caller to fill.
            return new ApartmentListData[size];
        }

    };

    /**
     * Parcelling constructor
     *
     * @param in
     */
    public ApartmentListData(Parcel in) {
        // Reads must match writeToParcel one for one. Because the parcel holds no keys, any shift
        // makes every later field take the wrong value.
        this.id = in.readString();
        this.userId = in.readString();
        this.hubId = in.readInt();
        this.type = in.readString();
        this.status = in.readString();
        // The cast is needed because readValue returns Object; the class loader lets it resolve
        // the type tag written by writeValue.
        this.is_selling_allowed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.hubName = in.readString();
        this.hubType = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.address3 = in.readString();
        this.locality = in.readString();
        this.pinCode = in.readString();
        this.city = in.readString();
        this.cityId = in.readString();
        this.state = in.readString();
        this.isDeleted = in.readString();
        this.slot1Time = in.readString();
        this.slot2Time = in.readString();
        this.isVerified = in.readString();
    }


}
