/*
 * Gson target for the wallet reply: a success flag and the summary parsed from "data", each
 * exposed through its own getter.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.WalletSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Wallet summary with its transactions. */
public class WalletSummaryResponse {
    /**
     * A Boolean rather than boolean, so a missing key reads as null; callers must null-check
     * before unboxing it.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public WalletSummary data;

    public Boolean getSuccess() {
        return success;
    }

    public WalletSummary getWalletSummary() {
        return data;
    }
}
