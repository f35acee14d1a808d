package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to saving a buddy's apartment details. */
public class SaveManageApartmentResponse {
    @SerializedName("success")
    @Expose
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
