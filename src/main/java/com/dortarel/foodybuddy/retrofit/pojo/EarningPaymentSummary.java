/*
 * Holds the earning summary figures parsed from JSON: pending, received and total payments as
 * Double values and total delivery charges as an Integer.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningPaymentSummary {

/**
 * Every figure here is a boxed type, so each is null when its key is missing and must be checked
 * before unboxing to avoid a NullPointerException.
 */
@SerializedName("pendingPayments")
@Expose
public Double pendingPayments;
@SerializedName("receivedPayments")
@Expose
public Double receivedPayments;
@SerializedName("totalDeliveryCharges")
@Expose
public Integer totalDeliveryCharges;
@SerializedName("totalPayments")
@Expose
public Double totalPayments;

public Double getPendingPayments() {
return pendingPayments;
}

public Double getReceivedPayments() {
return receivedPayments;
}

public Integer getTotalDeliveryCharges() {
return totalDeliveryCharges;
}

public Double getTotalPayments() {
return totalPayments;
}

public void setPendingPayments(Double pendingPayments) {
this.pendingPayments = pendingPayments;
}

public void setReceivedPayments(Double receivedPayments) {
this.receivedPayments = receivedPayments;
}

public void setTotalDeliveryCharges(Integer totalDeliveryCharges) {
this.totalDeliveryCharges = totalDeliveryCharges;
}

public void setTotalPayments(Double totalPayments) {
this.totalPayments = totalPayments;
}

}
