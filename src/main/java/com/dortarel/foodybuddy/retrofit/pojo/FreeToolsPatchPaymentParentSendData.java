/*
 * Outer envelope for a payment update that holds one FreeToolsPatchPaymentSendData in the field
 * order, which becomes the JSON key under Gson's default naming.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPatchPaymentParentSendData {

    public FreeToolsPatchPaymentSendData order;

    public FreeToolsPatchPaymentSendData getOrder() {
        return order;
    }

    public void setOrder(FreeToolsPatchPaymentSendData order) {
        this.order = order;
    }
}
