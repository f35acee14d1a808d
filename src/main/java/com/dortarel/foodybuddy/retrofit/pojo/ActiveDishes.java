/*
 * Carries three dish lists (today, tomorrow and requests) plus a nudge status and description.
 * Gson fills it from JSON, and it is passed between Android components as a Parcelable. A Parcel
 * stores no field names, so writeToParcel and the Parcel constructor must handle the five fields
 * in the same order. CREATOR is the hook Android uses to rebuild instances.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveDishes implements Parcelable {
    @SerializedName("today_dishes")
    @Expose
    public List<Dish> todayDishes ;
    @SerializedName("tomorrow_dishes")
    @Expose
    public List<Dish> tomorrowDishes;
    @SerializedName("requests")
    @Expose
    public List<Dish> requests;
    /**
     * Held as the string sent under can_nudge; no conversion to boolean happens here.
     */
    @SerializedName("can_nudge")
    @Expose
    public String nudgeStatus;
    @SerializedName("nudge_description")
    @Expose
    public String nudgeDescription;

    /**
     * Reads in the order writeToParcel wrote: the three typed Dish lists, then the two strings.
     * Reordering either side alone would load data into the wrong fields.
     */
    public ActiveDishes(Parcel in) {
        todayDishes = in.createTypedArrayList(Dish.CREATOR);
        tomorrowDishes = in.createTypedArrayList(Dish.CREATOR);
        requests = in.createTypedArrayList(Dish.CREATOR);
        nudgeStatus = in.readString();
        nudgeDescription = in.readString();
    }

    /**
     * Lets Gson and other code build an instance without a Parcel.
     */
    public ActiveDishes() {

    }

    public static final Creator<ActiveDishes> CREATOR = new Creator<ActiveDishes>() {
        @Override
        public ActiveDishes createFromParcel(Parcel in) {
            return new ActiveDishes(in);
        }

        @Override
        public ActiveDishes[] newArray(int size) {
            return new ActiveDishes[size];
        }
    };

    public String getNudgeDescription() {
        return nudgeDescription;
    }

    public String getNudgeStatus() {
        return nudgeStatus;
    }

    public List<Dish> getRequests() {
        return requests;
    }

    public List<Dish> getTodayDishes() {
        return todayDishes;
    }

    public List<Dish> getTomorrowDishes() {
        return tomorrowDishes;
    }

    public void setNudgeDescription(String nudgeDescription) {
        this.nudgeDescription = nudgeDescription;
    }

    public void setNudgeStatus(String nudgeStatus) {
        this.nudgeStatus = nudgeStatus;
    }

    public void setRequests(List<Dish> requests) {
        this.requests = requests;
    }

    public void setTodayDishes(List<Dish> todayDishes) {
        this.todayDishes = todayDishes;
    }

    public void setTomorrowDishes(List<Dish> tomorrowDishes) {
        this.tomorrowDishes = tomorrowDishes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null list is written with a length marker that createTypedArrayList turns back into null,
     * so absent lists survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(todayDishes);
        dest.writeTypedList(tomorrowDishes);
        dest.writeTypedList(requests);
        dest.writeString(nudgeStatus);
        dest.writeString(nudgeDescription);
    }
}
