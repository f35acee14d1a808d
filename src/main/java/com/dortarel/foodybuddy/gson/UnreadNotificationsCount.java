/*
 * Holds the buyer and seller unread-notification counts that a JSON reply carries under
 * "buyer_side" and "seller_side". Both counts are kept as the strings received. The class is
 * Parcelable, so Android can pass it between components by writing both counts to a Parcel and
 * rebuilding the object from one.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadNotificationsCount implements Parcelable {
    @SerializedName("buyer_side")
    @Expose
    public String buyerUnreadNotificationsCount;

    @SerializedName("seller_side")
    @Expose
    public String sellerUnreadNotificationsCount;

    public UnreadNotificationsCount() {
    }

    public String getBuyerUnreadNotificationsCount() {
        return buyerUnreadNotificationsCount;
    }

    public String getSellerUnreadNotificationsCount() {
        return sellerUnreadNotificationsCount;
    }

    public void setBuyerUnreadNotificationsCount(String buyerUnreadNotificationsCount) {
        this.buyerUnreadNotificationsCount = buyerUnreadNotificationsCount;
    }

    public void setSellerUnreadNotificationsCount(String sellerUnreadNotificationsCount) {
        this.sellerUnreadNotificationsCount = sellerUnreadNotificationsCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The buyer count is written first and the seller count second, and the Parcel constructor
        // reads them back in that order, so swapping either pair would swap the two values.
        dest.writeString(buyerUnreadNotificationsCount);
        dest.writeString(sellerUnreadNotificationsCount);
    }

    /**
     * Android uses this to rebuild instances, and it hands the work to the Parcel constructor
     * below.
     */
    public static final Creator<UnreadNotificationsCount> CREATOR = new Creator<UnreadNotificationsCount>() {
        @Override
        public UnreadNotificationsCount createFromParcel(Parcel in) {
            return new UnreadNotificationsCount(in);
        }

        @Override
        public UnreadNotificationsCount[] newArray(int size) {
            return new UnreadNotificationsCount[size];
        }
    };

    public UnreadNotificationsCount(Parcel in) {
        // A count that was null when written comes back as null from readString.
        buyerUnreadNotificationsCount = in.readString();
        sellerUnreadNotificationsCount = in.readString();
    }
}
