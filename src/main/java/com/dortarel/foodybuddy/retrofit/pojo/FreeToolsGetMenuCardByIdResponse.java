/*
 * Gson model of a reply holding one menu card and a success flag; the flag is a boxed Boolean, so
 * it stays null when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsGetMenuCardByIdResponse {

    @SerializedName("data")
    @Expose
    public FreeToolsGetMenuCardData data;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public FreeToolsGetMenuCardData getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
