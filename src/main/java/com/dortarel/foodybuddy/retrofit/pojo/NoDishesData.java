/*
 * Holds a count of active buddies and two yes/no flags read from JSON, and implements Parcelable
 * so an instance can travel in an Android Bundle or Intent. writeToParcel and the Parcel
 * constructor form a pair that must write and read the same three fields in the same order, and
 * CREATOR is what the platform calls to rebuild instances.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoDishesData implements Parcelable {

    /**
     * With no no-arg constructor, Gson builds instances without running any constructor and sets
     * the fields directly.
     */
    public NoDishesData(String total_active_buddies, Boolean is_notified_buddies, Boolean is_preferences_set) {
        this.total_active_buddies = total_active_buddies;
        this.is_notified_buddies = is_notified_buddies;
        this.is_preferences_set = is_preferences_set;
    }

    public static final Creator<NoDishesData> CREATOR = new Creator<NoDishesData>() {
        @Override
        public NoDishesData createFromParcel(Parcel in) {
            return new NoDishesData(in);
        }

        @Override
        public NoDishesData[] newArray(int size) {
            return new NoDishesData[size];
        }
    };

    @SerializedName("total_active_buddies")
    @Expose
    public String total_active_buddies;
    @SerializedName("is_notified_buddies")
    @Expose
    public Boolean is_notified_buddies;
    @SerializedName("is_preferences_set")
    @Expose
    public Boolean is_preferences_set;


    public Boolean getIs_notified_buddies() {
        return is_notified_buddies;
    }

    public Boolean getIs_preferences_set() {
        return is_preferences_set;
    }

    public String getTotal_active_buddies() {
        return total_active_buddies;
    }

    public void setIs_notified_buddies(Boolean is_notified_buddies) {
        this.is_notified_buddies = is_notified_buddies;
    }

    public void setIs_preferences_set(Boolean is_preferences_set) {
        this.is_preferences_set = is_preferences_set;
    }

    public void setTotal_active_buddies(String total_active_buddies) {
        this.total_active_buddies = total_active_buddies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(total_active_buddies);
        // writeValue is used for the Boolean fields because it also records null, which readValue
        // then restores.
        dest.writeValue(is_notified_buddies);
        dest.writeValue(is_preferences_set);
    }

    /**
     * Reads in the exact order writeToParcel wrote, the string first and then the two Boolean
     * values; changing one side without the other misreads the data.
     */
    public NoDishesData(Parcel in) {
        total_active_buddies = in.readString();
        is_notified_buddies = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_preferences_set = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
