/*
 * Carries one place's name, coordinates and address parts, either built from JSON through create
 * or rebuilt from an Android Parcel. writeToParcel and the Parcel constructor move the ten fields
 * in one fixed order. CREATOR is the hook Android uses to call that constructor when unpacking.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class PlacesDataClass implements Parcelable {

    public String placeName;

    public String attributesName;

    public double latitude;

    public double longitude;

    public String pincode;

    public String locationId;

    public String locality;

    public String city;

    public String state;

    public String address;

    /**
     * With no Gson annotations on this class, JSON keys must match the field names exactly, such
     * as placeName or latitude. A fresh Gson is built on each call, and malformed JSON makes
     * fromJson throw JsonSyntaxException.
     */
    public static PlacesDataClass create(String json) {

        Gson gson = new Gson();
        return gson.fromJson(json, PlacesDataClass.class);
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getAttributesName() {
        return attributesName;
    }

    public void setAttributesName(String attributesName) {
        this.attributesName = attributesName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0 because the written data holds only strings and doubles, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data is read back by position, not by name, so this write order must match the read
     * order in the Parcel constructor; adding a field means inserting it at the same place in
     * both.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {

        dest.writeString(placeName);
        dest.writeString(attributesName);
        // Latitude and then longitude are written as doubles right after the two name strings; for
        // example, 12.97 and 77.59 go in as the third and fourth values.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(pincode);
        dest.writeString(locationId);
        dest.writeString(locality);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(address);
    }

    public static final Parcelable.Creator<PlacesDataClass> CREATOR = new Parcelable.Creator<PlacesDataClass>() {

        @Override
        public PlacesDataClass createFromParcel(Parcel source) {
            return new PlacesDataClass(source);
        }

        @Override
        public PlacesDataClass[] newArray(int size) {
            return new PlacesDataClass[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two readString calls would silently
     * place one field's text in another field.
     */
    public PlacesDataClass(Parcel in) {

        placeName = in.readString();
        attributesName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        pincode = in.readString();
        locationId = in.readString();
        locality = in.readString();
        city = in.readString();
        state = in.readString();
        address = in.readString();
    }

    /**
     * Lets Gson and other code create an empty instance without a Parcel; the doubles start at 0.0
     * and the strings at null.
     */
    public PlacesDataClass() {

    }
}
