/*
 * A user address as received from the server, with ids, block, door number, street, landmark,
 * locality, type, hub ids, status and timestamps, all as strings. Instances come from Gson, from a
 * Parcel, or from a stored UserAddresses record. writeToParcel lets them be passed between Android
 * components. The Parcel constructor and writeToParcel handle the fourteen fields in one fixed
 * order, which both must keep.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.db.dao.UserAddresses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable{

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("block")
    @Expose
    public String block;
    @SerializedName("door_num")
    @Expose
    public String doorNum;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * Also named street_name in Java, so its accessors are getStreet_name and setStreet_name.
     */
    @SerializedName("street_name")
    @Expose
    public String street_name;
    /**
     * Three hub-related ids are stored separately (user_hub_id, primary_hub_id and hub_id); this
     * class does not relate them to one another.
     */
    @SerializedName("user_hub_id")
    @Expose
    public String userHubId;
    @SerializedName("primary_hub_id")
    @Expose
    public String primaryHubId;
    /**
     * Status and type are free strings; no set of allowed values is checked here.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("landmark")
    @Expose
    public String landmark;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("type")
    @Expose
    public String type;
    /**
     * Timestamps stay as the raw strings sent; this class never parses them.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("hub_id")
    @Expose
    public String hubId;

    /**
     * Reads fourteen strings in the same order writeToParcel writes them. A new field must go in
     * at the same position on both sides, or every later field shifts.
     */
    public Address(Parcel in) {
        id = in.readString();
        block = in.readString();
        doorNum = in.readString();
        address = in.readString();
        street_name = in.readString();
        userHubId = in.readString();
        primaryHubId = in.readString();
        status = in.readString();
        landmark = in.readString();
        locality = in.readString();
        type = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        hubId = in.readString();
    }

    /**
     * No-argument constructor for Gson and for callers that fill fields through setters.
     */
    public Address() {
    }

    /**
     * Lets Android rebuild an Address from a Parcel and create Address arrays of a given size.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBlock() {
        return block;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public String getHubId() {
        return hubId;
    }

    public String getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getPrimaryHubId() {
        return primaryHubId;
    }

    public String getStatus() {
        return status;
    }

    public String getStreet_name() {
        return street_name;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserHubId() {
        return userHubId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPrimaryHubId(String primaryHubId) {
        this.primaryHubId = primaryHubId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserHubId(String userHubId) {
        this.userHubId = userHubId;
    }

    /**
     * Copies nine fields from a UserAddresses record and leaves street_name, userHubId,
     * primaryHubId, createdAt and updatedAt null. An Address built this way and later parcelled
     * carries nulls in those positions.
     */
    public Address(UserAddresses userAddresses) {
        this.id = userAddresses.getId();
        this.block = userAddresses.getBlock();
        this.doorNum = userAddresses.getDoorNum();
        this.address = userAddresses.getAddress();
        this.status = userAddresses.getStatus();
        this.landmark = userAddresses.getLandmark();
        this.locality = userAddresses.getLocality();
        this.type = userAddresses.getType();
        this.hubId = userAddresses.getHubId();
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes defines the parcel layout, from id first to hubId last.
        dest.writeString(id);
        dest.writeString(block);
        dest.writeString(doorNum);
        dest.writeString(address);
        dest.writeString(street_name);
        dest.writeString(userHubId);
        dest.writeString(primaryHubId);
        dest.writeString(status);
        dest.writeString(landmark);
        dest.writeString(locality);
        dest.writeString(type);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(hubId);
    }
}
