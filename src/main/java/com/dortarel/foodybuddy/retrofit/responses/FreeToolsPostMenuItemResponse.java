/*
 * Gson fills data, whose menuItem reuses the request class FreeToolsPostMenuItemRequestData. The
 * reply shape therefore follows whatever fields that request type declares: JSON keys it lacks are
 * dropped, and fields the JSON omits stay at their defaults.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to creating a free-tools menu item. */
public class FreeToolsPostMenuItemResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("menuItem")
        @Expose
        public FreeToolsPostMenuItemRequestData menuItem;

        public FreeToolsPostMenuItemRequestData getMenuItem() {
            return menuItem;
        }
    }
}
