/*
 * Money totals for one free-tools buyer as boxed whole numbers, plus a nested object of order
 * totals. The JSON keys match the field names exactly.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Payment and order summary of a free-tools buyer. */
public class FreeToolsBuyerSummary {
    /**
     * Integer, so any missing total is null rather than 0; summing or comparing these fields needs
     * null checks first.
     */
    @SerializedName("totalCredits")
    @Expose
    public Integer totalCredits;

    @SerializedName("totalDebits")
    @Expose
    public Integer totalDebits;

    @SerializedName("totalPendingAmount")
    @Expose
    public Integer totalPendingAmount;

    @SerializedName("totalOrderAmount")
    @Expose
    public Integer totalOrderAmount;

    @SerializedName("totalOrderPayments")
    @Expose
    public Integer totalOrderPayments;

    /**
     * An object, not a number, resolved from this package since it has no import; it stays null
     * when totalOrders is missing.
     */
    @SerializedName("totalOrders")
    @Expose
    public FreetoolsBuyerSummaryTotalOrders totalOrders;

    public Integer getTotalCredits() {
        return totalCredits;
    }

    public Integer getTotalDebits() {
        return totalDebits;
    }

    public Integer getTotalPendingAmount() {
        return totalPendingAmount;
    }

    public Integer getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public Integer getTotalOrderPayments() {
        return totalOrderPayments;
    }

    public FreetoolsBuyerSummaryTotalOrders getTotalOrders() {
        return totalOrders;
    }
}
