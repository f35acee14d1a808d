/*
 * The parsed reply nests data, then paymentDetail. In paymentDetail, paymentData is the message
 * text and id identifies the record. Each level is null if its key is missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The payment details message a free-tools user sends to buyers. */
public class FreeToolsGetPaymentDetailMsgResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("paymentDetail")
        @Expose
        public PaymentDetail paymentDetail;

        public PaymentDetail getPaymentDetail() {
            return paymentDetail;
        }
    }

    public static class PaymentDetail {
        @SerializedName("id")
        @Expose
        public Integer id;

        /**
         * The text is returned as sent; nothing here validates or formats it.
         */
        @SerializedName("paymentData")
        @Expose
        public String paymentData;

        public Integer getId() {
            return id;
        }

        public String getPaymentData() {
            return paymentData;
        }
    }
}
