/*
 * Holds one account summary record decoded from JSON by Gson, with every charge, amount and count
 * kept as a String and the private kitchen plan charges kept as a list of
 * PrivateKitchenPlanCharges. Gson creates the object with the no-argument constructor and fills
 * the public fields by the keys in @SerializedName. writeToParcel and the Parcel constructor copy
 * the same fields to and from an Android Parcel so the object can pass between components. The
 * Parcel stream carries no field names, so both methods must keep exactly the same field order.
 * The class itself does no numeric conversion or checking of the values.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Nested inside AccountSummaryNodeResponseData under the "account" key, and parcelled there
 * through writeParcelable.
 */
public class AccountSummaryNodeData implements Parcelable {

    /**
     * Each string field stays null when its key is missing from the JSON, and its getter returns
     * that null as is. A JSON number such as 12.5 is read by Gson into the string "12.5".
     */
    @SerializedName("incurredOverallCharge")
    @Expose
    public String incurredOverallCharge;
    @SerializedName("pendingOverallCharge")
    @Expose
    public String pendingOverallCharge;
    @SerializedName("pendingOnlineOrdersAmount")
    @Expose
    public String pendingOnlineOrdersAmount;
    @SerializedName("pkPlans")
    @Expose
    public ArrayList<PrivateKitchenPlanCharges> pkPlans = null;
    @SerializedName("paidOverAllRegular")
    @Expose
    public String paidOverAllRegular;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("overallEarnedAmount")
    @Expose
    public String overallEarnedAmount;
    @SerializedName("incurredPkPlanCharge")
    @Expose
    public String incurredPkPlanCharge;
    @SerializedName("incurredPkGatewayCharge")
    @Expose
    public String incurredPkGatewayCharge;
    @SerializedName("incurredServiceCharge")
    @Expose
    public String incurredServiceCharge;
    @SerializedName("paidOverallCharge")
    @Expose
    public String paidOverallCharge;
    @SerializedName("savedServiceCharge")
    @Expose
    public String savedServiceCharge;
    @SerializedName("onlineOrdersAmount")
    @Expose
    public String onlineOrdersAmount;
    @SerializedName("receivedOnlineOrdersAmount")
    @Expose
    public String receivedOnlineOrdersAmount;
    @SerializedName("pkOnlineOrdersAmount")
    @Expose
    public String pkOnlineOrdersAmount;
    @SerializedName("pkOnlineOrdersCount")
    @Expose
    public String pkOnlineOrdersCount;
    @SerializedName("paidOverAllByCredits")
    @Expose
    public String paidOverAllByCredits;

    /**
     * Gson uses this to create the instance before filling fields, and every field stays null
     * until then.
     */
    public AccountSummaryNodeData() {
    }

    public String getId() {
        return id;
    }

    public String getIncurredOverallCharge() {
        return incurredOverallCharge;
    }

    public String getIncurredPkGatewayCharge() {
        return incurredPkGatewayCharge;
    }

    public String getIncurredPkPlanCharge() {
        return incurredPkPlanCharge;
    }

    public String getIncurredServiceCharge() {
        return incurredServiceCharge;
    }

    public String getOnlineOrdersAmount() {
        return onlineOrdersAmount;
    }

    public String getOverallEarnedAmount() {
        return overallEarnedAmount;
    }

    public String getPaidOverAllByCredits() {
        return paidOverAllByCredits;
    }

    public String getPaidOverAllRegular() {
        return paidOverAllRegular;
    }

    public String getPaidOverallCharge() {
        return paidOverallCharge;
    }

    public String getPendingOnlineOrdersAmount() {
        return pendingOnlineOrdersAmount;
    }

    public String getPendingOverallCharge() {
        return pendingOverallCharge;
    }

    public String getPkOnlineOrdersAmount() {
        return pkOnlineOrdersAmount;
    }

    public String getPkOnlineOrdersCount() {
        return pkOnlineOrdersCount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<PrivateKitchenPlanCharges> getPkPlans() {
        return pkPlans;
    }

    public String getReceivedOnlineOrdersAmount() {
        return receivedOnlineOrdersAmount;
    }

    public String getSavedServiceCharge() {
        return savedServiceCharge;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncurredOverallCharge(String incurredOverallCharge) {
        this.incurredOverallCharge = incurredOverallCharge;
    }

    public void setIncurredPkGatewayCharge(String incurredPkGatewayCharge) {
        this.incurredPkGatewayCharge = incurredPkGatewayCharge;
    }

    public void setIncurredPkPlanCharge(String incurredPkPlanCharge) {
        this.incurredPkPlanCharge = incurredPkPlanCharge;
    }

    public void setIncurredServiceCharge(String incurredServiceCharge) {
        this.incurredServiceCharge = incurredServiceCharge;
    }

    public void setOnlineOrdersAmount(String onlineOrdersAmount) {
        this.onlineOrdersAmount = onlineOrdersAmount;
    }

    public void setOverallEarnedAmount(String overallEarnedAmount) {
        this.overallEarnedAmount = overallEarnedAmount;
    }

    public void setPaidOverAllByCredits(String paidOverAllByCredits) {
        this.paidOverAllByCredits = paidOverAllByCredits;
    }

    public void setPaidOverAllRegular(String paidOverAllRegular) {
        this.paidOverAllRegular = paidOverAllRegular;
    }

    public void setPaidOverallCharge(String paidOverallCharge) {
        this.paidOverallCharge = paidOverallCharge;
    }

    public void setPendingOnlineOrdersAmount(String pendingOnlineOrdersAmount) {
        this.pendingOnlineOrdersAmount = pendingOnlineOrdersAmount;
    }

    public void setPendingOverallCharge(String pendingOverallCharge) {
        this.pendingOverallCharge = pendingOverallCharge;
    }

    public void setPkOnlineOrdersAmount(String pkOnlineOrdersAmount) {
        this.pkOnlineOrdersAmount = pkOnlineOrdersAmount;
    }

    public void setPkOnlineOrdersCount(String pkOnlineOrdersCount) {
        this.pkOnlineOrdersCount = pkOnlineOrdersCount;
    }

    /**
     * Stores the given reference. A null list is allowed and is parcelled as an absent list.
     */
    public void setPkPlans(ArrayList<PrivateKitchenPlanCharges> pkPlans) {
        this.pkPlans = pkPlans;
    }

    public void setReceivedOnlineOrdersAmount(String receivedOnlineOrdersAmount) {
        this.receivedOnlineOrdersAmount = receivedOnlineOrdersAmount;
    }

    public void setSavedServiceCharge(String savedServiceCharge) {
        this.savedServiceCharge = savedServiceCharge;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in one fixed order that the Parcel constructor reads back. The list goes
     * fourth, between pendingOnlineOrdersAmount and paidOverAllRegular.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // writeString accepts null, so values missing from the JSON come back as null after a
        // round trip.
        parcel.writeString(incurredOverallCharge);
        parcel.writeString(pendingOverallCharge);
        parcel.writeString(pendingOnlineOrdersAmount);
        // writeTypedList writes the element count and then each plan through its own
        // writeToParcel; for a null list it writes -1, which createTypedArrayList reads back as
        // null. With two plans, the count 2 goes first, followed by the two plans.
        parcel.writeTypedList(pkPlans);
        parcel.writeString(paidOverAllRegular);
        parcel.writeString(id);
        parcel.writeString(userId);
        parcel.writeString(overallEarnedAmount);
        parcel.writeString(incurredPkPlanCharge);
        parcel.writeString(incurredPkGatewayCharge);
        parcel.writeString(incurredServiceCharge);
        parcel.writeString(paidOverallCharge);
        parcel.writeString(savedServiceCharge);
        parcel.writeString(onlineOrdersAmount);
        parcel.writeString(receivedOnlineOrdersAmount);
        parcel.writeString(pkOnlineOrdersAmount);
        parcel.writeString(pkOnlineOrdersCount);
        parcel.writeString(paidOverAllByCredits);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. readParcelable in
     * AccountSummaryNodeResponseData also reaches it when this type is read as a nested object.
     */
    public static final Parcelable.Creator<AccountSummaryNodeData> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeData>() {
        public AccountSummaryNodeData createFromParcel(Parcel in) {
            return new AccountSummaryNodeData(in);
        }

        // Allocates an array of nulls of the requested size for the caller to fill.
        public AccountSummaryNodeData[] newArray(int size) {
            return new AccountSummaryNodeData[size];
        }
    };


    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Nearly all are strings,
     * so swapping two writes without swapping the matching reads raises no error but puts each
     * value in the other field. Moving the list read shifts every later string.
     */
    public AccountSummaryNodeData(Parcel in) {

        incurredOverallCharge = in.readString();
        pendingOverallCharge = in.readString();
        pendingOnlineOrdersAmount = in.readString();
        // Each element is built by PrivateKitchenPlanCharges.CREATOR. A count of -1, written for a
        // null list, gives null here, so null and empty stay distinct.
        pkPlans = in.createTypedArrayList(PrivateKitchenPlanCharges.CREATOR);
        paidOverAllRegular = in.readString();
        id = in.readString();
        userId = in.readString();
        overallEarnedAmount = in.readString();
        incurredPkPlanCharge = in.readString();
        incurredPkGatewayCharge = in.readString();
        incurredServiceCharge = in.readString();
        paidOverallCharge = in.readString();
        savedServiceCharge = in.readString();
        onlineOrdersAmount = in.readString();
        receivedOnlineOrdersAmount = in.readString();
        pkOnlineOrdersAmount = in.readString();
        pkOnlineOrdersCount = in.readString();
        paidOverAllByCredits = in.readString();

    }

}
