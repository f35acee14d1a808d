/*
 * Holds one foody's hub and profile details plus an order total, decoded by Gson from JSON, and
 * can be parcelled between Android components. is_notified has no JSON annotation; it is set
 * through the full constructor or setIs_notified. getIs_notified turns a null into false so
 * callers can unbox it safely. Parcel writes and reads share one fixed order: six strings, an int,
 * then a Boolean.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFrequestFoodiesData implements Parcelable
{

    @SerializedName("hub_id")
    @Expose
    public String hub_id;
    @SerializedName("hub_name")
    @Expose
    public String hub_name;
    @SerializedName("user_id")
    @Expose
    public String user_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("user_profile")
    @Expose
    public String user_profile;
    @SerializedName("user_profile_thumb")
    @Expose
    public String user_profile_thumb;
    @SerializedName("total_orders")
    @Expose
    public int total_orders;
    public Boolean is_notified;

    /**
     * Sets all eight fields at once, including is_notified. Because there is no no-arg
     * constructor, Gson must allocate instances without running a constructor. Fields missing from
     * the JSON then keep their defaults: null, or 0 for total_orders.
     */
    public GetFrequestFoodiesData(String hub_id, String hub_name, String user_id, String name, String user_profile, String user_profile_thumb, int total_orders, Boolean is_notified) {
        this.hub_id = hub_id;
        this.hub_name = hub_name;
        this.user_id = user_id;
        this.name = name;
        this.user_profile = user_profile;
        this.user_profile_thumb = user_profile_thumb;
        this.total_orders = total_orders;
        this.is_notified = is_notified;
    }

    public String getHub_id() {
        return hub_id;
    }

    public String getHub_name() {
        return hub_name;
    }

    public Boolean getIs_notified() {
        // Maps null to false: an object decoded with no is_notified value reports false, so the
        // returned Boolean is never null and can be unboxed without throwing.
        return is_notified ==null?false:is_notified;
    }

    public String getName() {
        return name;
    }

    public int getTotal_orders() {
        return total_orders;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public String getUser_profile_thumb() {
        return user_profile_thumb;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    /**
     * Accepts null, after which getIs_notified reports false.
     */
    public void setIs_notified(Boolean is_notified) {
        this.is_notified = is_notified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_orders(int total_orders) {
        this.total_orders = total_orders;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public void setUser_profile_thumb(String user_profile_thumb) {
        this.user_profile_thumb = user_profile_thumb;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below; writeValue keeps a null
        // is_notified as null instead of turning it into false.
        dest.writeString(hub_id);
        dest.writeString(hub_name);
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(user_profile);
        dest.writeString(user_profile_thumb);
        dest.writeInt(total_orders);
        dest.writeValue(is_notified);
    }

    /**
     * Reads the fields back in writeToParcel's order, so an is_notified that was null when written
     * comes back null.
     */
    public GetFrequestFoodiesData(Parcel in) {
        hub_id = in.readString();
        hub_name = in.readString();
        user_id = in.readString();
        name = in.readString();
        user_profile = in.readString();
        user_profile_thumb = in.readString();
        total_orders = in.readInt();
        is_notified = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<GetFrequestFoodiesData> CREATOR = new Creator<GetFrequestFoodiesData>() {
        @Override
        public GetFrequestFoodiesData createFromParcel(Parcel in) {
            return new GetFrequestFoodiesData(in);
        }

        @Override
        public GetFrequestFoodiesData[] newArray(int size) {
            return new GetFrequestFoodiesData[size];
        }
    };
}
