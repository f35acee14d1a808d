/*
 * Carries one shipping address with its owner's contact details, filled by Gson from JSON or built
 * empty and set field by field, and passed between Android components as a Parcelable. All eleven
 * fields are Strings, so writeToParcel and the Parcel constructor move them as strings in one
 * fixed order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingAddressResponseData implements Parcelable{

    /**
     * Even numeric-looking values such as user_id, mobile and pincode are Strings, which keeps
     * leading zeros that a number type would drop.
     */
    @SerializedName("user_id")
    @Expose
    public String user_id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("door_no")
    @Expose
    public String door_no;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("email_id")
    @Expose
    public String email_id;

    @SerializedName("street")
    @Expose
    public String street;

    @SerializedName("pincode")
    @Expose
    public String pincode;

    @SerializedName("locality")
    @Expose
    public String locality;

    @SerializedName("landmark")
    @Expose
    public String landmark;

    @SerializedName("city")
    @Expose
    public String city;

    @SerializedName("state")
    @Expose
    public String state;

    /**
     * The no-argument constructor lets Gson and callers create an empty instance; every field
     * starts null until set.
     */
    public ShippingAddressResponseData() {
    }

    public String getCity() {
        return city;
    }

    public String getDoor_no() {
        return door_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDoor_no(String door_no) {
        this.door_no = door_no;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are stored.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is a contract with the Parcel constructor, which reads the same eleven
        // strings back in sequence; swapping two writes would, for example, put the mobile number
        // into door_no. Null strings pass through, since Parcel.writeString accepts null and
        // readString returns it.
        dest.writeString(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.door_no);
        dest.writeString(this.mobile);
        dest.writeString(this.email_id);
        dest.writeString(this.street);
        dest.writeString(this.pincode);
        dest.writeString(this.locality);
        dest.writeString(this.landmark);
        dest.writeString(this.city);
        dest.writeString(this.state);
    }

    /**
     * Reads in the write order of writeToParcel; each readString call advances the parcel
     * position, so the sequence alone decides which value goes where.
     */
    public ShippingAddressResponseData(Parcel in) {
        this.user_id = in.readString();
        this.name = in.readString();
        this.door_no = in.readString();
        this.mobile = in.readString();
        this.email_id = in.readString();
        this.street = in.readString();
        this.pincode = in.readString();
        this.locality = in.readString();
        this.landmark = in.readString();
        this.city = in.readString();
        this.state = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild the object from a Parcel and to size arrays of
     * it.
     */
    public static final Creator<ShippingAddressResponseData> CREATOR = new Creator<ShippingAddressResponseData>() {
        @Override
        public ShippingAddressResponseData createFromParcel(Parcel source) {
            return new ShippingAddressResponseData(source);
        }

        @Override
        public ShippingAddressResponseData[] newArray(int size) {
            // Returns an array of the requested size whose slots start null.
            return new ShippingAddressResponseData[size];
        }
    };
}
