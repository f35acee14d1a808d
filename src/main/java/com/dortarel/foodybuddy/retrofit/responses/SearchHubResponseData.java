/*
 * Models one hub from a search response, readable by Gson from JSON and passable between Android
 * components as a Parcelable. Values enter through Gson, the six-argument constructor or the
 * Parcel constructor; writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchHubResponseData implements Parcelable {

    /**
     * A primitive int, so a missing hub_id reads as 0, not null; the class has no no-argument
     * constructor, so Gson allocates it without running one and the String fields stay null when
     * absent.
     */
    @SerializedName("hub_id")
    @Expose
    public int   hub_id;

    @SerializedName("hub_name")
    @Expose
    public String hub_name;

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("city_id")
    @Expose
    public String city_id;

    @SerializedName("pin_code")
    @Expose
    public String pin_code;

    @SerializedName("hub_type")
    @Expose
    public String hub_type;


    public SearchHubResponseData(int hub_id, String hub_name, String address, String city_id, String pin_code, String hub_type) {
        this.hub_id = hub_id;
        this.hub_name = hub_name;
        this.address = address;
        this.city_id = city_id;
        this.pin_code = pin_code;
        this.hub_type = hub_type;
    }

    public String getAddress() {
        return address;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getHub_id() {
        return hub_id;
    }

    public String getHub_name() {
        return hub_name;
    }

    public String getHub_type() {
        return hub_type;
    }

    public String getPin_code() {
        return pin_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setHub_id(int hub_id) {
        this.hub_id = hub_id;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public void setHub_type(String hub_type) {
        this.hub_type = hub_type;
    }

    public void setPin_code(String pin_code) {
        this.pin_code = pin_code;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes hub_id first as an int, then five strings; the Parcel constructor reads them back
        // in this exact order, and any reordering or added field must change both sides or values
        // land in the wrong fields.
        dest.writeInt(this.hub_id);
        dest.writeString(this.hub_name);
        dest.writeString(this.address);
        dest.writeString(this.city_id);
        dest.writeString(this.pin_code);
        dest.writeString(this.hub_type);
    }

    public SearchHubResponseData(Parcel in) {
        this.hub_id = in.readInt();
        this.hub_name = in.readString();
        this.address = in.readString();
        this.city_id = in.readString();
        this.pin_code = in.readString();
        this.hub_type = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<SearchHubResponseData> CREATOR = new Creator<SearchHubResponseData>() {
        @Override
        public SearchHubResponseData createFromParcel(Parcel source) {
            return new SearchHubResponseData(source);
        }

        @Override
        public SearchHubResponseData[] newArray(int size) {
            return new SearchHubResponseData[size];
        }
    };
}
