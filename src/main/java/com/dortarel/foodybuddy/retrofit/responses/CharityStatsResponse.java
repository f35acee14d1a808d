/*
 * Serializable covers only this class. The CharityResponseData it holds must also be Serializable,
 * or Java serialization throws NotSerializableException.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.CharityResponseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Charity totals and FAQs; Serializable so it can travel in an Intent. */
public class CharityStatsResponse implements Serializable {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public CharityResponseData data;

    public Boolean getSuccess() {
        return success;
    }

    public CharityResponseData getData() {
        return data;
    }
}
