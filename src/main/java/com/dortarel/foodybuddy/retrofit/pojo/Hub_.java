/*
 * Hub record that Gson fills from snake_case keys and that also passes between Android components
 * as a Parcelable. writeToParcel flattens nine strings in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in that order. latitude and longitude are
 * typed Object, so they take whatever JSON value arrives; they are not parceled, so a copy rebuilt
 * from a Parcel has both null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hub_ implements Parcelable {

    public String getCity() {
        return city;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getHubType() {
        return hubType;
    }

    public Object getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public Object getLongitude() {
        return longitude;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getSlot1Time() {
        return slot1Time;
    }

    public String getSlot2Time() {
        return slot2Time;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setSlot1Time(String slot1Time) {
        this.slot1Time = slot1Time;
    }

    public void setSlot2Time(String slot2Time) {
        this.slot2Time = slot2Time;
    }

    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("hub_name")
    @Expose
    public String hubName;
    /**
     * Declared Object, so plain Gson keeps whatever JSON type it meets, a number as Double and
     * text as String; callers must check the type before use.
     */
    @SerializedName("latitude")
    @Expose
    public Object latitude;
    @SerializedName("longitude")
    @Expose
    public Object longitude;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("pin_code")
    @Expose
    public String pinCode;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("slot_1_time")
    @Expose
    public String slot1Time;
    @SerializedName("slot_2_time")
    @Expose
    public String slot2Time;

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, hubId first and state last, is the Parcel layout; the Parcel constructor
        // must read in exactly the same sequence, and a new field has to be appended in both
        // places.
        dest.writeString(hubId);
        dest.writeString(hubName);
        dest.writeString(locality);
        dest.writeString(pinCode);
        dest.writeString(city);
        dest.writeString(hubType);
        dest.writeString(slot1Time);
        dest.writeString(slot2Time);
        dest.writeString(state);
    }
    /**
     * Reads the nine strings in the order writeToParcel wrote them; any mismatch silently shifts
     * values into the wrong fields, such as a pin code landing in locality.
     */
    public Hub_(Parcel in)
    {
        hubId= in.readString();
        hubName= in.readString();
        locality=in.readString();
        pinCode= in.readString();
        city= in.readString();
        hubType= in.readString();
        slot1Time = in.readString();
        slot2Time = in.readString();
        state = in.readString();
    }
    /**
     * Explicit no-arg constructor, needed because declaring the Parcel constructor removes the
     * default one; it leaves every field null.
     */
    public Hub_()
    {

    }
    public static final Creator<Hub_> CREATOR = new Creator<Hub_>() {
        @Override
        public Hub_ createFromParcel(Parcel source) {
            return new Hub_(source);
        }

        @Override
        public Hub_[] newArray(int size) {
            return new Hub_[size];
        }
    };
}
