/*
 * Gson model of a reply that holds the menu items data found under the JSON key data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsGetMenuItemsResponse {

    @SerializedName("data")
    @Expose
    public FreeToolsGetMenuItemsData data;

    public FreeToolsGetMenuItemsData getData() {
        return data;
    }
}
