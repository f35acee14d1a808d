/*
 * Gson target for the wish-a-dish reply: the outer class holds the "data" object, and the nested
 * Data class holds the one field read from it.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to wishing for a dish, with the wishing foody's name. */
public class WishDishResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, because Gson can build a static nested class on its own but cannot build an inner
     * class that needs an enclosing instance.
     */
    public static class Data {
        @SerializedName("foody_name")
        @Expose
        public String foodyName;

        public String getFoodyName() {
            return foodyName;
        }
    }
}
