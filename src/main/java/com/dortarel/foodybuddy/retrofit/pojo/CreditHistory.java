/*
 * amount is a boxed Integer, so a missing or null amount stays null, and date is the raw server
 * string with no parsing here.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One credit entry of the buddy's credit history. */
public class CreditHistory {

    @SerializedName("amount")
    @Expose
    public Integer amount;
    @SerializedName("date")
    @Expose
    public String date;

    public Integer getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
