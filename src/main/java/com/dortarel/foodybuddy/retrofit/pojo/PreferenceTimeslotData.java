/*
 * Holds one named time window, its start and end times and the selected dish category ids, and
 * converts those times between GMT "HH:mm:ss" text and the device's local clock. The
 * set...Converted methods take a local hour and minute and store GMT text, and the get...Converted
 * methods turn stored GMT text back into local "hh:mm a" text. The ...Slot and convert...ForServer
 * methods instead parse "hh:mm a" text with no zone shift. getJsonObject renders the fields as
 * JSON text for PreeferenceData, and the Parcelable members copy the four instance fields in one
 * shared order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceTimeslotData implements Parcelable {

    public static final String
            JSON_KEY_ID = "id",
            JSON_IME_SLOT_NAME = "name",
            JSON_VEG_KEY = "dish_type",
            JSON_CATEGORIES_KEY = "dish_categories",
            JSON_START_TIME_SLOT = "start_time",
            JSON_END_TIME_SLOT = "end_time";

    /**
     * Holds the category ids added by addDishCategorySelected. It is null until that method,
     * removeAllSelectedDishCategories, Gson or a setter creates it.
     */
    @SerializedName(value = "dish_categories")
    @Expose
    public List<String> dishCategories = null;
    @SerializedName(value = "name")
    @Expose
    public String name;
    @SerializedName(value = "start_time")
    @Expose
    public String startTime;
    @SerializedName(value = "end_time")
    @Expose
    public String endTime;

    public PreferenceTimeslotData() {}

    public List<String> getDishCategories() {
        return dishCategories;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Reads startTime as "HH:mm:ss" in GMT and formats it as "hh:mm a" in the device's time zone.
     * With the device at UTC+5:30, "13:30:00" becomes "07:00 PM". An unset time comes back as
     * null. Only ParseException is caught; unparsable text is returned unchanged.
     */
    @SuppressLint("LongLogTag")
    public String getStartTimeConverted(){
        if (this.startTime == null)
            return null;
        try {
            Log.e("getStartTimeConverted_actual_time",this.startTime);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = sdf.parse(this.startTime);
            String formattedTime = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(d);
            Log.e("getStartTimeConverted",formattedTime);
            return formattedTime;
        } catch (ParseException e) {
            Log.e("ERROR_TIME", "getStartTimeConverted: "+e.getMessage(),e);
            e.printStackTrace();
        }
        return startTime;
    }

    @SuppressLint("LongLogTag")
    public String getEndTimeConverted() {
        if (this.endTime == null)
            return null;
        try {
            Log.e("getEndTimeConverted_actual_time", this.endTime);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = sdf.parse(this.endTime);
            String formattedTime = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(d);
            Log.e("getEndTimeConverted", formattedTime);
            return formattedTime;
        } catch (ParseException e) {
            Log.e("ERROR_TIME", "getEndTimeConverted: " + e.getMessage(), e);
            e.printStackTrace();
        }
        return endTime;
    }

    @SuppressLint("LongLogTag")
    public void setStartTimeConverted(String hour, String minute){
        try {
            Log.e("setStartTimeConverted", String.format("hours:%s;minutes:%s", hour, minute));
            SimpleDateFormat format = new SimpleDateFormat("HH mm", Locale.getDefault());
            Date date = format.parse(hour + " " + minute);
            Log.e("setStartTimeConverted_parsed", date.toString());
            SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
            time_format.setTimeZone(TimeZone.getTimeZone("GMT"));
            this.startTime = time_format.format(date);
            Log.e("setStartTimeConverted",this.startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    public void setEndTimeConverted(String hour, String minute){
        try {
            Log.e("setEndTimeConverted", String.format("hours:%s;minutes:%s", hour, minute));
            SimpleDateFormat format = new SimpleDateFormat("HH mm", Locale.getDefault());
            Date date = format.parse(hour + " " + minute);
            Log.e("setEndTimeConverted_parsed", date.toString());
            SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
            time_format.setTimeZone(TimeZone.getTimeZone("GMT"));
            this.endTime = time_format.format(date);
            Log.e("setEndTimeConverted",this.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses endTime with the "hh:mm a" pattern in the device's locale and zone, giving a Date on
     * 1970-01-01; for example, "07:00 PM" becomes 19:00 local. Text that does not match returns
     * the current date and time instead, and a null endTime throws NullPointerException.
     */
    public Date getEndTimeSlot() {
        SimpleDateFormat getTime = new SimpleDateFormat("hh:mm a");
        try {
            Date gTime = getTime.parse(this.getEndTime().toString());
            return gTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Returns JSON text, not a JSONObject. Android's org.json put removes a key whose value is
     * null, so an unset name, time or category list is simply absent. The times are sent as
     * stored, which is GMT text when they were set through the Converted setters.
     */
    public String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_IME_SLOT_NAME, this.name);
            jsonObject.put(JSON_START_TIME_SLOT, this.getStartTime());
            jsonObject.put(JSON_END_TIME_SLOT, this.getEndTime());
            jsonObject.put(JSON_CATEGORIES_KEY, dishCategories);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public String getName() {
        return name;
    }

    public Object getStartTime() {
        return startTime;
    }

    /**
     * Parses startTime the same way getEndTimeSlot parses endTime, with the same current-time
     * fallback and the same null failure.
     */
    public Date getStartTimeSlot() {
        SimpleDateFormat getTime = new SimpleDateFormat("hh:mm a");
        try {
            Date gTime = getTime.parse(this.getStartTime().toString());
            return gTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public void setDishCategories(List<String> dishCategories) {
        this.dishCategories = dishCategories;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Adds the filter's id only if it is not already present, so selecting the same filter twice
     * leaves one entry. The list is created on first use.
     */
    public void addDishCategorySelected(FilterDishType filterDishType) {
        if (this.dishCategories == null) {
            dishCategories = new ArrayList<>();
            dishCategories.add(filterDishType.getId());
        } else {
            if(!dishCategories.contains(filterDishType.getId()))
                this.dishCategories.add(filterDishType.getId());
        }
    }

    /**
     * Both branches leave dishCategories as an empty, non-null list, which areFilterSelected needs
     * to avoid a NullPointerException.
     */
    public void removeAllSelectedDishCategories() {
        if (dishCategories != null) {
            this.dishCategories.clear();
        } else {
            this.dishCategories = new ArrayList<>();
        }
    }

    /**
     * Returns true when no category is selected and false when at least one is. It throws
     * NullPointerException if the list was never created.
     */
    public boolean areFilterSelected() {
        if (dishCategories.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * Reformats the "hh:mm a" startTime as 24-hour text with an unpadded hour: "07:00 PM" gives
     * "19:00:00" and "09:05 AM" gives "9:05:00". Both formatters use the device zone, so no GMT
     * shift occurs. If parsing fails, the current time is formatted instead.
     */
    public String convertStartTimeforServer(){
        SimpleDateFormat timeFormatter = new SimpleDateFormat("H:mm:ss");
        return timeFormatter.format(getStartTimeSlot());
    }

    /**
     * Same reformatting as convertStartTimeforServer, applied to endTime through getEndTimeSlot.
     */
    public String convertEndTimeForServer(){
        SimpleDateFormat timeFormatter = new SimpleDateFormat("H:mm:ss");
        return timeFormatter.format(getEndTimeSlot());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(dishCategories);
        parcel.writeString(name);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
    }

    public static final Creator<PreferenceTimeslotData> CREATOR = new Creator<PreferenceTimeslotData>() {
        @Override
        public PreferenceTimeslotData createFromParcel(Parcel in) {
            return new PreferenceTimeslotData(in);
        }

        @Override
        public PreferenceTimeslotData[] newArray(int size) {
            return new PreferenceTimeslotData[size];
        }
    };

    public PreferenceTimeslotData(Parcel in) {
        this.dishCategories = in.createStringArrayList();
        this.name = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

}
