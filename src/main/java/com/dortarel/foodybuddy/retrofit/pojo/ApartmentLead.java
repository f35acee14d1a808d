/*
 * Each field maps to the snake_case key named in its annotation, and Serializable lets a whole
 * lead travel as an extra. Only getters exist, so the public fields are set directly.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An apartment lead, sent as the form fields of hubs/add-apartment-lead. */
public class ApartmentLead implements Serializable {

    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("apartment_name")
    @Expose
    public String apartmentName;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("zipcode")
    @Expose
    public String zipcode;
    /**
     * A primitive boolean, so a missing key leaves false; the key is is_office, though the field
     * and getter are office and isOffice.
     */
    @SerializedName("is_office")
    @Expose
    public boolean office;
    /**
     * The flat count is held as text, not a number, so no parsing happens here.
     */
    @SerializedName("no_of_flats")
    @Expose
    public String noOfFlats;
    @SerializedName("device_id")
    @Expose
    public String deviceId;
    @SerializedName("device_token")
    @Expose
    public String deviceToken;
    /**
     * These two keep the key's snake_case as the Java name, and their getters follow it:
     * getHouse_number, getStreet_name.
     */
    @SerializedName("house_number")
    @Expose
    public String house_number;
    @SerializedName("street_name")
    @Expose
    public String street_name;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public boolean isOffice() {
        return office;
    }

    public String getNoOfFlats() {
        return noOfFlats;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getStreet_name() {
        return street_name;
    }
}
