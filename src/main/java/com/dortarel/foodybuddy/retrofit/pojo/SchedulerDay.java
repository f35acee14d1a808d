/*
 * Models one scheduler day: a yyyy-MM-dd date string and its list of timeslots, read from JSON
 * through Gson annotations and passed between Android components as a Parcelable.
 * areInstancesSelected is derived state that changes only through updateInstanceSelected or
 * setInstancesSelected, so it goes stale after timeslots change until it is recomputed.
 * ASC_COMPARATOR orders days chronologically by parsing their date strings.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SchedulerDay implements Parcelable {

    @Expose
    @SerializedName("date")
    public String date;

    public static final Comparator<? super SchedulerDay> ASC_COMPARATOR = new Comparator<SchedulerDay>() {
        @Override
        public int compare(SchedulerDay o1, SchedulerDay o2) {
            try {
                // Both strings are parsed with the same pattern and the GMT zone, so the result
                // depends only on the calendar day.
                return new DateUtil().getDateFromString("yyyy-MM-dd", "GMT", o1.getDate()).compareTo(new DateUtil().getDateFromString("yyyy-MM-dd", "GMT", o2.getDate()));
            } catch (ParseException e) {
                // A date that cannot be parsed compares equal to the other day instead of
                // throwing, so its position after sorting is not defined.
                return 0;
            }
        }
    };

    @Expose
    @SerializedName("timeslots")
    public List<SchedulerTimeslot> schedulerTimeslots = null;

    public boolean areInstancesSelected = false;

    public boolean areInstancesSelected() {
        return areInstancesSelected;
    }

    public String getDate() {
        return date;
    }

    public List<SchedulerTimeslot> getSchedulerTimeslots() {
        return schedulerTimeslots;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInstancesSelected(boolean instancesSelected) {
        areInstancesSelected = instancesSelected;
    }

    public void setSchedulerTimeslots(List<SchedulerTimeslot> schedulerTimeslots) {
        this.schedulerTimeslots = schedulerTimeslots;
    }

    /**
     * A new day defaults to today's date in yyyy-MM-dd form, and its timeslot list stays null
     * until one is set.
     */
    public SchedulerDay() {
        this.date = new DateUtil().getStringOfDate("yyyy-MM-dd", new Date());
    }

    /**
     * Needs a non-null timeslot list. The flag becomes true at the first slot whose added-to-cart
     * value is true, and the loop stops there. Every earlier slot, including a null slot or a null
     * flag, sets it false first. For example, slots [false, null, true] give false, false, then
     * true. With an empty list the loop never runs and the flag keeps its old value.
     */
    public void updateInstanceSelected() {

        for (int i = 0; i < schedulerTimeslots.size(); i++) {

            if (schedulerTimeslots.get(i) != null && schedulerTimeslots.get(i).getAddedToCart() != null && schedulerTimeslots.get(i).getAddedToCart()) {
                areInstancesSelected = true;
                break;
            }
            areInstancesSelected = false;
        }
    }

    public void updateTimeSlot(SchedulerTimeslot schedulerTimeslot, int position) {

        if (schedulerTimeslots != null) {

            // Replaces the slot in place. The position must be within the list size or List.set
            // throws, and a null list makes this a no-op.
            schedulerTimeslots.set(position, schedulerTimeslot);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: date, typed timeslot list, then the
        // flag as one byte.
        dest.writeString(this.date);
        dest.writeTypedList(this.schedulerTimeslots);
        dest.writeByte(this.areInstancesSelected ? (byte) 1 : (byte) 0);
    }

    public SchedulerDay(Parcel in) {
        this.date = in.readString();
        this.schedulerTimeslots = in.createTypedArrayList(SchedulerTimeslot.CREATOR);
        this.areInstancesSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SchedulerDay> CREATOR = new Parcelable.Creator<SchedulerDay>() {
        @Override
        public SchedulerDay createFromParcel(Parcel source) {
            return new SchedulerDay(source);
        }

        @Override
        public SchedulerDay[] newArray(int size) {
            return new SchedulerDay[size];
        }
    };
}
