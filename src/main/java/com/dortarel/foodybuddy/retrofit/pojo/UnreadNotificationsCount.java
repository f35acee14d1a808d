/*
 * Holds unread-notification counts for the buyer side and the seller side as Strings. Gson decodes
 * it, and as a Parcelable it can be passed between Android components. The parcel constructor and
 * writeToParcel must handle the two fields in the same order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadNotificationsCount implements Parcelable {

    @SerializedName("buyer_side")
    @Expose
    public String buyerSide;
    @SerializedName("seller_side")
    @Expose
    public String sellerSide;

    /**
     * Reads buyerSide, then sellerSide, matching writeToParcel; changing either order would
     * silently swap the two counts.
     */
    public UnreadNotificationsCount(Parcel in) {
        buyerSide = in.readString();
        sellerSide = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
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

    public String getBuyerSide() {
        return buyerSide;
    }

    public String getSellerSide() {
        return sellerSide;
    }

    public void setBuyerSide(String buyerSide) {
        this.buyerSide = buyerSide;
    }

    public void setSellerSide(String sellerSide) {
        this.sellerSide = sellerSide;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(buyerSide);
        parcel.writeString(sellerSide);
    }
}
