/*
 * Wraps the credit-history reply: the key data fills creditHistoryData, and success fills a boxed
 * Boolean that stays null rather than false when absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyCreditsHistoryData {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public CreditHistoryData creditHistoryData;

    public Boolean getSuccess() {
        return success;
    }

    public CreditHistoryData getCreditHistoryData() {
        return creditHistoryData;
    }
}
