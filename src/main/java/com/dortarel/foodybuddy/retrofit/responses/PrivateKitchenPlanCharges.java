/*
 * Describes the cost of a plan: its name, duration in days and as dates, daily cost and total
 * cost, all kept as text. Its JSON keys are camelCase, unlike the snake_case keys in the sibling
 * response types, so renaming a field needs its @SerializedName kept as it is. Nothing here
 * derives totalCost from costPerDay and durationDays; all five values are copied as received. They
 * parcel as five strings in one order that the constructor mirrors.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenPlanCharges implements Parcelable {

    @SerializedName("durationDays")
    @Expose
    public String durationDays;

    @SerializedName("durationDates")
    @Expose
    public String durationDates;

    /**
     * Money and day counts are strings, so displaying them needs no parsing but any calculation
     * does.
     */
    @SerializedName("costPerDay")
    @Expose
    public String costPerDay;

    @SerializedName("totalCost")
    @Expose
    public String totalCost;

    @SerializedName("planName")
    @Expose
    public String planName;

    public String getCostPerDay() {
        return costPerDay;
    }

    public String getDurationDates() {
        return durationDates;
    }

    public String getDurationDays() {
        return durationDays;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setCostPerDay(String costPerDay) {
        this.costPerDay = costPerDay;
    }

    public void setDurationDates(String durationDates) {
        this.durationDates = durationDates;
    }

    public void setDurationDays(String durationDays) {
        this.durationDays = durationDays;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public PrivateKitchenPlanCharges() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is durationDays, durationDates, costPerDay, totalCost, planName. The
        // Parcel constructor reads in that order, so both must change together.
        dest.writeString(this.durationDays);
        dest.writeString(this.durationDates);
        dest.writeString(this.costPerDay);
        dest.writeString(this.totalCost);
        dest.writeString(this.planName);
    }

    public PrivateKitchenPlanCharges(Parcel in) {
        this.durationDays = in.readString();
        this.durationDates = in.readString();
        this.costPerDay = in.readString();
        this.totalCost = in.readString();
        this.planName = in.readString();
    }

    public static final Parcelable.Creator<PrivateKitchenPlanCharges> CREATOR = new Parcelable.Creator<PrivateKitchenPlanCharges>() {
        @Override
        public PrivateKitchenPlanCharges createFromParcel(Parcel source) {
            return new PrivateKitchenPlanCharges(source);
        }

        @Override
        public PrivateKitchenPlanCharges[] newArray(int size) {
            return new PrivateKitchenPlanCharges[size];
        }
    };
}
