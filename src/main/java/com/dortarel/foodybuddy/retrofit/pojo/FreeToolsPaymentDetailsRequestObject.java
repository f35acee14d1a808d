/*
 * Envelope that nests one FreeToolsPaymentDetailsData in the field paymentDetail, so the body is
 * paymentDetail containing paymentData, one level deep.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPaymentDetailsRequestObject {

    public FreeToolsPaymentDetailsData paymentDetail;

    public FreeToolsPaymentDetailsData getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(FreeToolsPaymentDetailsData paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

}
