/*
 * Splits the result of adding several buyers into two Gson-filled lists of FreeToolsBuyer: those
 * newly added and those reported as already existing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsAddMultipleBuyersData {

    @SerializedName("addedBuyers")
    @Expose
    public ArrayList<FreeToolsBuyer> addedBuyers;
    @SerializedName("existingBuyers")
    @Expose
    public ArrayList<FreeToolsBuyer> existingBuyers;

    public ArrayList<FreeToolsBuyer> getAddedBuyers() {
        return addedBuyers;
    }

    public ArrayList<FreeToolsBuyer> getExistingBuyers() {
        return existingBuyers;
    }

    public void setAddedBuyers(ArrayList<FreeToolsBuyer> addedBuyers) {
        this.addedBuyers = addedBuyers;
    }

    public void setExistingBuyers(ArrayList<FreeToolsBuyer> existingBuyers) {
        this.existingBuyers = existingBuyers;
    }
}
