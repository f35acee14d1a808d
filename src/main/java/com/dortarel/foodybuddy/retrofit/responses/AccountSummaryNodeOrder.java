/*
 * Holds one order entry from the account summary orders list: its id, its money values as strings,
 * and nested dish and user objects that each carry only a name. Gson fills the fields from the
 * JSON keys. writeToParcel and the Parcel constructor move the same six fields in the same order,
 * and the two nested objects are parcelled through their own CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * AccountSummaryNodeOrderData parcels elements of this type as a typed list.
 */
public class AccountSummaryNodeOrder implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("netAmount")
    @Expose
    public String netAmount;
    @SerializedName("onlineTransactionCharges")
    @Expose
    public String onlineTransactionCharges;
    @SerializedName("totalServiceCharge")
    @Expose
    public String totalServiceCharge;
    /**
     * Null when the JSON has no "dish" object, and getDish then returns null, so code reading the
     * name must check it.
     */
    @SerializedName("dish")
    @Expose
    public AccountSummaryNodeOrderDish dish;
    @SerializedName("user")
    @Expose
    public AccountSummaryNodeOrderUser user;

    public AccountSummaryNodeOrder() {
    }

    public AccountSummaryNodeOrderDish getDish() {
        return dish;
    }

    public String getId() {
        return id;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getOnlineTransactionCharges() {
        return onlineTransactionCharges;
    }

    public String getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public AccountSummaryNodeOrderUser getUser() {
        return user;
    }

    public void setDish(AccountSummaryNodeOrderDish dish) {
        this.dish = dish;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public void setOnlineTransactionCharges(String onlineTransactionCharges) {
        this.onlineTransactionCharges = onlineTransactionCharges;
    }

    public void setTotalServiceCharge(String totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public void setUser(AccountSummaryNodeOrderUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(id);
        parcel.writeString(netAmount);
        parcel.writeString(onlineTransactionCharges);
        parcel.writeString(totalServiceCharge);
        // writeParcelable records the class name before the dish's fields, and writes a null
        // marker when dish is null, so a missing dish comes back as null instead of failing.
        parcel.writeParcelable(dish,i);
        parcel.writeParcelable(user,i);

    }

    public static final Parcelable.Creator<AccountSummaryNodeOrder> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeOrder>() {
        public AccountSummaryNodeOrder createFromParcel(Parcel in) {
            return new AccountSummaryNodeOrder(in);
        }

        public AccountSummaryNodeOrder[] newArray(int size) {
            return new AccountSummaryNodeOrder[size];
        }
    };


    /**
     * Mirrors writeToParcel: four strings, then dish, then user.
     */
    public AccountSummaryNodeOrder(Parcel in) {

        id = in.readString();
        netAmount = in.readString();
        onlineTransactionCharges = in.readString();
        totalServiceCharge = in.readString();
        // The nested type's class loader lets the Parcel resolve the class name stored by
        // writeParcelable.
        dish = in.readParcelable(AccountSummaryNodeOrderDish.class.getClassLoader());
        user = in.readParcelable(AccountSummaryNodeOrderUser.class.getClassLoader());

    }


}
