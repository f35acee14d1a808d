/*
 * Holds one hub record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. The field constructor and the Parcel constructor set the same seven fields.
 * writeToParcel and the Parcel constructor must keep the same order, six strings then the city_id
 * int, because a Parcel is read back in the sequence it was written.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FindHubResponseData implements Parcelable {

    @SerializedName("hub_id")
    @Expose
    public String hub_id;
    @SerializedName("hub_name")
    @Expose
    public String hub_name;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("buddies")
    @Expose
    public String buddies;
    @SerializedName("foodies")
    @Expose
    public String foodies;
    @SerializedName("kitchens")
    @Expose
    public String kitchens;
    @SerializedName("city_id")
    @Expose
    public int city_id;

    public FindHubResponseData(String hub_id, String hub_name,
                               String address, String buddies,
                               String foodies, String kitchens, int city_id){
        this.hub_id = hub_id;
        this.hub_name = hub_name;
        this.address = address;
        this.buddies = buddies;
        this.foodies = foodies;
        this.kitchens = kitchens;
        this.city_id = city_id;

    }

    public String getAddress() {
        return address;
    }

    public String getBuddies() {
        return buddies;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getFoodies() {
        return foodies;
    }

    public String getHub_id() {
        return hub_id;
    }

    public String getHub_name() {
        return hub_name;
    }

    public String getKitchens() {
        return kitchens;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuddies(String buddies) {
        this.buddies = buddies;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setFoodies(String foodies) {
        this.foodies = foodies;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public void setKitchens(String kitchens) {
        this.kitchens = kitchens;
    }

    /**
     * Used by Android to rebuild instances from a Parcel. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<FindHubResponseData> CREATOR
            = new Parcelable.Creator<FindHubResponseData>() {
        public FindHubResponseData createFromParcel(Parcel in) {
            return new FindHubResponseData(in);
        }

        public FindHubResponseData[] newArray(int size) {
            return new FindHubResponseData[size];
        }
    };

    /**
     * Writes the fields in a fixed order. A new field must be added at the same position here and
     * in the Parcel constructor, or every later read gets the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hub_id);
        dest.writeString(hub_name);
        dest.writeString(address);
        dest.writeString(buddies);
        dest.writeString(foodies);
        dest.writeString(kitchens);
        dest.writeInt(city_id);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: hub_id, hub_name, address, buddies,
     * foodies, then city_id last.
     */
    public FindHubResponseData(Parcel source){
        hub_id = source.readString();
        hub_name = source .readString();
        address = source.readString();
        buddies = source.readString();
        foodies = source.readString();
        kitchens = source.readString();
        city_id = source.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
}
