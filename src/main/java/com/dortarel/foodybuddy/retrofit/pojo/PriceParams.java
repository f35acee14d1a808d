/*
 * Carries one price breakdown (price excluding GST, service charge, buddy earnings and GST) that
 * Gson fills from JSON and that Android can pass between components as a Parcelable. writeToParcel
 * and the Parcel constructor must move the four fields in the same order, because a Parcel holds
 * values by position, not by name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceParams implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel; newArray returns an array of nulls of the requested size.
     */
    public final static Creator<PriceParams> CREATOR = new Creator<PriceParams>() {

        @Override
        public PriceParams createFromParcel(android.os.Parcel in) {
            return new PriceParams(in);
        }

        @Override
        public PriceParams[] newArray(int size) {
            return (new PriceParams[size]);
        }

    };
    @SerializedName("price_excluding_gst")
    @Expose
    public Double priceExcludingGst;
    /**
     * This amount is an Integer while the other three are Doubles, so keep the cast in the Parcel
     * constructor in step if this type changes.
     */
    @SerializedName("service_charge")
    @Expose
    public Integer serviceCharge;
    @SerializedName("buddy_earnings")
    @Expose
    public Double buddyEarnings;
    @SerializedName("gst")
    @Expose
    public Double gst;

    /**
     * No args constructor for use in serialization
     */
    public PriceParams() {
    }

    /**
     * Reads in the order writeToParcel writes: price, service charge, earnings, then GST.
     * readValue restores a null that writeValue wrote, so a missing amount stays null rather than
     * becoming zero.
     */
    public PriceParams(android.os.Parcel in) {
        this.priceExcludingGst = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceCharge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buddyEarnings = (Double) in.readValue(Double.class.getClassLoader());
        this.gst = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * @return The priceExcludingGst
     */
    public Double getPriceExcludingGst() {
        return priceExcludingGst;
    }

    /**
     * @param priceExcludingGst The price_excluding_gst
     */
    public void setPriceExcludingGst(Double priceExcludingGst) {
        this.priceExcludingGst = priceExcludingGst;
    }

    /**
     * @return The serviceCharge
     */
    public Integer getServiceCharge() {
        return serviceCharge;
    }

    /**
     * @param serviceCharge The service_charge
     */
    public void setServiceCharge(Integer serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * @return The buddyEarnings
     */
    public Double getBuddyEarnings() {
        return buddyEarnings;
    }

    /**
     * @param buddyEarnings The buddy_earnings
     */
    public void setBuddyEarnings(Double buddyEarnings) {
        this.buddyEarnings = buddyEarnings;
    }

    /**
     * @return The gst
     */
    public Double getGst() {
        return gst;
    }

    /**
     * @param gst The gst
     */
    public void setGst(Double gst) {
        this.gst = gst;
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(priceExcludingGst);
        dest.writeValue(serviceCharge);
        dest.writeValue(buddyEarnings);
        dest.writeValue(gst);
    }

}
