/*
 * Holds a single paymentData string, which travels nested in FreeToolsPaymentDetailsRequestObject
 * under paymentDetail.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPaymentDetailsData {

    public String paymentData;

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

}
