/*
 * Holds a shipping address and a token as eleven strings, set all at once through the full
 * constructor or one by one through setters, and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the eleven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The two lists must change together,
 * because parcel strings carry no names and a swapped or missing field would shift every later
 * value. No field is checked, so any of them may be null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ShppingAddressData  implements Parcelable {
    /**
     * All eleven fields are public as well as reachable through getters and setters. Their
     * declaration order matches the order used by writeToParcel and the Parcel constructor, so a
     * new field must be added to both at the same position.
     */
    public String token,name,mobile,email_id,door_no,street,landmark,locality,pincode,state,city;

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

    public String getToken() {
        return token;
    }

    /**
     * Takes the fields in the order they are declared and parceled. All eleven are Strings, so
     * swapped arguments compile without complaint and land in the wrong fields.
     */
    public ShppingAddressData(String token, String name, String mobile, String email_id, String door_no, String street, String landmark, String locality, String pincode, String state, String city) {
        this.token = token;
        this.name = name;
        this.mobile = mobile;
        this.email_id = email_id;
        this.door_no = door_no;
        this.street = street;
        this.landmark = landmark;
        this.locality = locality;
        this.pincode = pincode;
        this.state = state;
        this.city = city;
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

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, token first and city
     * last. A null written by writeString comes back as null.
     */
    public ShppingAddressData(Parcel in) {
        token = in.readString();
        name = in.readString();
        mobile = in.readString();
        email_id = in.readString();
        door_no = in.readString();
        street = in.readString();
        landmark = in.readString();
        locality = in.readString();
        pincode = in.readString();
        state = in.readString();
        city = in.readString();
    }
    /**
     * Android looks up this static CREATOR field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the given size
     * filled with nulls.
     */
    public static final Creator<ShppingAddressData> CREATOR = new Creator<ShppingAddressData>() {
        @Override
        public ShppingAddressData createFromParcel(Parcel in) {
            return new ShppingAddressData(in);
        }

        @Override
        public ShppingAddressData[] newArray(int size) {
            return new ShppingAddressData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The flags argument is ignored. Each field goes out as one string in declaration order,
        // which the Parcel constructor depends on.
        parcel.writeString(token);
        parcel.writeString(name);
        parcel.writeString(mobile);
        parcel.writeString(email_id);
        parcel.writeString(door_no);
        parcel.writeString(street);
        parcel.writeString(landmark);
        parcel.writeString(locality);
        parcel.writeString(pincode);
        parcel.writeString(state);
        parcel.writeString(city);
    }
}
