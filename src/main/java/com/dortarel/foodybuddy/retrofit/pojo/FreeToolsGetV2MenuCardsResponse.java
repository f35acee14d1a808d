/*
 * Gson model of a reply that holds the menu cards data found under the JSON key data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsGetV2MenuCardsResponse {

    @SerializedName("data")
    @Expose
    public FreeToolsV2GetMenuCardsData data;

    public FreeToolsV2GetMenuCardsData getData() {
        return data;
    }
}
