/*
 * Gson fills success and data, and data wraps the list of Dish under the requests key. Each level
 * may be null when its key is absent, so callers null-check data and requests before iterating.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Signature dishes of the buddies near a hub. */
public class SignatureDishesResponse {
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

    public static class Data {
        @SerializedName("requests")
        @Expose
        public List<Dish> requests;

        public List<Dish> getRequests() {
            return requests;
        }
    }
}
