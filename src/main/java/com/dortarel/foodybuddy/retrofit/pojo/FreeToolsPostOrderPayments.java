/*
 * Holds one payment entry of an order, an amount and a payment mode, and lets it pass between
 * Android components as a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, mode then amount, because Parcel data is read back by position.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPostOrderPayments implements Parcelable{

    public Integer amount;

    public Integer paymentMode;

    /**
     * These are settlement status codes 1 to 3. No field in this class holds a status, so they
     * only matter where a status value is compared against them.
     */
    public static Integer FT_PAYMENT_STATUS_NOT_SETTLED = 1;
    public static Integer FT_PAYMENT_STATUS_PARTIALLY_SETTLED = 2;
    public static Integer FT_PAYMENT_STATUS_SETTLED = 3;

    /**
     * These payment mode codes match the paymentMode field by name: 1 is cash and 2 is advance
     * payment.
     */
    public static Integer FT_PAYMENT_MODE_CASH = 1;
    public static Integer FT_PAYMENT_MODE_ADV_PAYMENT = 2;

    public FreeToolsPostOrderPayments() {
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Integer survives the round trip.
        dest.writeValue(paymentMode);
        dest.writeValue(amount);
    }

    public static final Parcelable.Creator<FreeToolsPostOrderPayments> CREATOR = new Parcelable.Creator<FreeToolsPostOrderPayments>() {
        @Override
        public FreeToolsPostOrderPayments createFromParcel(Parcel in) {
            return new FreeToolsPostOrderPayments(in);
        }

        @Override
        public FreeToolsPostOrderPayments[] newArray(int size) {
            return new FreeToolsPostOrderPayments[size];
        }
    };

    public FreeToolsPostOrderPayments(Parcel in) {
        // This reads in the same order as writeToParcel; swapping these two reads would put the
        // amount into paymentMode.
        this.paymentMode = (Integer)in.readValue((Integer.class.getClassLoader()));
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
