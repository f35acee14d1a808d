/*
 * Holds one preference group from a JSON list, with an id, a name, a foody_count and an
 * is_notified_all flag, and can be passed between Android components as a Parcelable. Gson fills
 * the fields by their JSON keys. The Parcel constructor reads back in the order writeToParcel
 * writes: two strings, an int, then a Boolean.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFoodiesByPrefsData implements Parcelable
{

    @SerializedName("preferences_id")
    @Expose
    public String preferences_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("foody_count")
    @Expose
    public int foody_count;
    @SerializedName("is_notified_all")
    @Expose
    public Boolean is_notified_all;



    public int getFoody_count() {
        return foody_count;
    }

    /**
     * Returns null when the JSON omitted is_notified_all, and unboxing that result throws.
     */
    public Boolean getIs_notified_all() {
        return is_notified_all;
    }

    public String getName() {
        return name;
    }

    public String getPreferences_id() {
        return preferences_id;
    }

    public void setFoody_count(int foody_count) {
        this.foody_count = foody_count;
    }

    public void setIs_notified_all(Boolean is_notified_all) {
        this.is_notified_all = is_notified_all;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreferences_id(String preferences_id) {
        this.preferences_id = preferences_id;
    }

    /**
     * The field order must mirror writeToParcel exactly; readValue restores a null is_notified_all
     * as null.
     */
    public GetFoodiesByPrefsData(Parcel in) {
        preferences_id = in.readString();
        name = in.readString();
        foody_count = in.readInt();
        is_notified_all = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<GetFoodiesByPrefsData> CREATOR = new Creator<GetFoodiesByPrefsData>() {
        @Override
        public GetFoodiesByPrefsData createFromParcel(Parcel in) {
            return new GetFoodiesByPrefsData(in);
        }

        @Override
        public GetFoodiesByPrefsData[] newArray(int size) {
            return new GetFoodiesByPrefsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preferences_id);
        dest.writeString(name);
        dest.writeInt(foody_count);
        dest.writeValue(is_notified_all);
    }


    /**
     * Used by Gson, which leaves foody_count at 0 when its key is missing.
     */
    public GetFoodiesByPrefsData() {
    }
}
