/*
 * Gson model holding the wallet amount from a cancel-order reply, kept as text.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelOrderData {

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;

}
