/*
 * Describes one hub read from JSON: its id, name, type, address parts, coordinates, two slot times
 * and whether it is selected. Gson fills the fields by their snake_case keys, and the getters and
 * setters only read and write them; setSelected and isSelected follow bean naming for a boolean
 * flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Office {

    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("state")
    @Expose
    public String state;
    /**
     * The pin code is text, so leading zeros in the JSON string are kept.
     */
    @SerializedName("pin_code")
    @Expose
    public String pinCode;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number becomes a Double,
     * a string stays a String and null stays null; callers must check the type before using it as
     * a coordinate.
     */
    @SerializedName("latitude")
    @Expose
    public Object latitude;
    @SerializedName("longitude")
    @Expose
    public Object longitude;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    /**
     * A primitive boolean, so a missing is_selected key leaves it false rather than null, and the
     * flag can be changed locally through setSelected.
     */
    @SerializedName("is_selected")
    @Expose
    public boolean isSelected;
    /**
     * Slot times are held as text without parsing.
     */
    @SerializedName("slot_1_time")
    @Expose
    public String slot1Time;
    @SerializedName("slot_2_time")
    @Expose
    public String slot2Time;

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

    public boolean isSelected() {
        return isSelected;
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

    public void setSelected(boolean selected) {
        isSelected = selected;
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
}
