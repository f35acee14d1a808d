/*
 * Holds one preference record: its dish type, its default servings and a list of timeslots, passed
 * between Android components as a Parcelable. Gson fills the fields from the JSON keys.
 * getJsonObject builds a JSONArray by asking each PreferenceTimeslotData for its JSON text. The
 * Parcel constructor and writeToParcel keep the same field order, with the timeslot list carried
 * last through PreferenceTimeslotData.CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;

public class PreeferenceData implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("foody_id")
    @Expose
    public String foodyId;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("default_servings")
    @Expose
    public String defaultServings;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("timeslots")
    @Expose
    public ArrayList<PreferenceTimeslotData> timeslots = null;

    public PreeferenceData() {}

    /**
     * Reads fields in writeToParcel's order. createTypedArrayList returns null when a null list
     * was written, so timeslots can come back null.
     */
    public PreeferenceData(Parcel in) {
        id = in.readString();
        foodyId = in.readString();
        dishType = in.readString();
        defaultServings = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        timeslots = in.createTypedArrayList(PreferenceTimeslotData.CREATOR);
    }

    public static final Creator<PreeferenceData> CREATOR = new Creator<PreeferenceData>() {
        @Override
        public PreeferenceData createFromParcel(Parcel in) {
            return new PreeferenceData(in);
        }

        @Override
        public PreeferenceData[] newArray(int size) {
            return new PreeferenceData[size];
        }
    };

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDefaultServings() {
        return defaultServings;
    }

    public String getDishType() {
        return dishType;
    }

    public String getFoodyId() {
        return foodyId;
    }

    public String getId() {
        return id;
    }

    /**
     * Each element is the String returned by PreferenceTimeslotData.getJsonObject, so the array
     * holds JSON text strings, not nested JSONObjects. An empty list gives [], and a null
     * timeslots list throws NullPointerException.
     */
    public JSONArray getJsonObject() {
        JSONArray array = new JSONArray();
        for(PreferenceTimeslotData data: timeslots){
            array.put(data.getJsonObject());
        }
        return array;
    }

    /**
     * Parses defaultServings as a float: "2" gives 2.0 and "1.5" gives 1.5. A null value throws
     * NullPointerException, and non-numeric text throws NumberFormatException.
     */
    public Float getServingsCount() {
        return Float.parseFloat(defaultServings);
    }

    public ArrayList<PreferenceTimeslotData> getTimeslots() {
        return timeslots;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefaultServings(String defaultServings) {
        this.defaultServings = defaultServings;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setFoodyId(String foodyId) {
        this.foodyId = foodyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeslots(ArrayList<PreferenceTimeslotData> timeslots) {
        this.timeslots = timeslots;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(foodyId);
        parcel.writeString(dishType);
        parcel.writeString(defaultServings);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        // Must stay the last write, because the Parcel constructor reads the list last with the
        // matching CREATOR.
        parcel.writeTypedList(timeslots);
    }
}
