/*
 * Unwraps the earningSummary key of a reply into one EarningPaymentSummary, which is null when the
 * key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningSummaryData {

@SerializedName("earningSummary")
@Expose
public EarningPaymentSummary earningPaymentSummary;

public EarningPaymentSummary getEarningPaymentSummary() {
return earningPaymentSummary;
}

public void setEarningPaymentSummary(EarningPaymentSummary earningPaymentSummary) {
this.earningPaymentSummary = earningPaymentSummary;
}

}
