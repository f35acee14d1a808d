/*
 * A nullable success flag and a nested Data that holds the advance payment list, reached as
 * getData().getAdvancePaymentTxns(). FreeToolsAdvancePaymentTxn has no import, so it resolves from
 * this package.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a free-tools buyer's advance payment transactions. */
public class FreeToolsBuyerTransactionsResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested holder matching the data object; its list is null when advancePaymentTxns is
     * missing.
     */
    public static class Data {
        @SerializedName("advancePaymentTxns")
        @Expose
        public List<FreeToolsAdvancePaymentTxn> advancePaymentTxns;

        public List<FreeToolsAdvancePaymentTxn> getAdvancePaymentTxns() {
            return advancePaymentTxns;
        }
    }
}
