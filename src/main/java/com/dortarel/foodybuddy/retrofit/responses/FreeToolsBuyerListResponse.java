/*
 * The buyer list sits two levels down, at data.buyers, so callers go through getData and then
 * getBuyers; either step can return null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of free-tools buyers. */
public class FreeToolsBuyerListResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without a FreeToolsBuyerListResponse instance.
     */
    public static class Data {
        @SerializedName("buyers")
        @Expose
        public ArrayList<FreeToolsBuyer> buyers;

        public ArrayList<FreeToolsBuyer> getBuyers() {
            return buyers;
        }
    }
}
