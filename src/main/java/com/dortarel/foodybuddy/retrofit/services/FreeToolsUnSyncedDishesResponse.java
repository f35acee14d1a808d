/*
 * Gson target whose data is a JSON array parsed into an ArrayList, one element per dish, next to a
 * success flag.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of dishes/unsynced (NodeTS1Service): the seller's dishes not yet imported as menu items. */
public class FreeToolsUnSyncedDishesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public ArrayList<FreeToolsUnSyncedDishes> data;

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Returns the parsed list itself: null when the reply has no "data" key, and empty when the
     * array is empty.
     */
    public ArrayList<FreeToolsUnSyncedDishes> getData() {
        return data;
    }
}
