/*
 * Holds a filter time slot that Gson reads from JSON and that Android can pass through a Parcel.
 * The from and to values are time text in the hh:mm:ss pattern. calculateTimeString turns them
 * into a short label through the private converter, or replaces them with a localized string for
 * the slot whose id is DEFAULT_FILTER_ID.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilterTimeSlot implements Parcelable {
    public static final Creator<FilterTimeSlot> CREATOR = new Creator<FilterTimeSlot>() {
        @Override
        public FilterTimeSlot createFromParcel(Parcel in) {
            return new FilterTimeSlot(in);
        }

        @Override
        public FilterTimeSlot[] newArray(int size) {
            return new FilterTimeSlot[size];
        }
    };
    public static final String DEFAULT_FILTER_ID = "0";
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("to")
    @Expose
    public String to;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    /**
     * Reads id, from, to, createdAt and updatedAt in exactly the order writeToParcel writes them.
     * Since all five are strings, a mismatch would silently swap values rather than fail.
     */
    public FilterTimeSlot(Parcel in) {
        id = in.readString();
        from = in.readString();
        to = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    public FilterTimeSlot() {
    }

    /**
     * Parses with inputPattern and reformats with outputPattern, both in the device's default
     * locale, so the AM/PM marker follows that locale. For example, 09:30:00 read as hh:mm:ss and
     * written as hh a gives 09 AM in an English locale. A parse failure prints the stack trace and
     * returns an empty string instead of throwing.
     */
    private String convertTimeStringFormat(String timeToFormat, String inputPattern, String outputPattern) {
        DateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        Date date = null;
        try {
            date = inputFormat.parse(timeToFormat);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String calculateTimeString(Context context) {
        // id must not be null here, or this call throws NullPointerException.
        if (id.equals(DEFAULT_FILTER_ID)) {
            return context.getString(R.string.other);
        } else {
            return convertTimeStringFormat(this.getFrom(), "hh:mm:ss", "hh a") + " - " + convertTimeStringFormat(this.getTo(), "hh:mm:ss", "hh a");
        }
    }

    public String calculateTimeString(Context context, int viewType) {
        // viewType 0 builds an open-ended label, the localized after text plus the from time, and
        // ignores to. Any other value gives the from - to range, and this overload never checks
        // DEFAULT_FILTER_ID.
        if (viewType == 0) {
            return context.getString(R.string.after) + " " + convertTimeStringFormat(this.getFrom(), "hh:mm:ss", "hh a");
        } else {
            return convertTimeStringFormat(this.getFrom(), "hh:mm:ss", "hh a") + " - " + convertTimeStringFormat(this.getTo(), "hh:mm:ss", "hh a");
        }
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getTo() {
        return to;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
