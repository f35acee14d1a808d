/*
 * Envelope for the active chef list response, mapping "message", "data" and "success" from JSON.
 * Unlike the account summary envelopes, it is not Parcelable.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.ActiveChefData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveChefListResponse {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public ActiveChefData data;
    /**
     * A Boolean wrapper, so a body without "success" leaves it null, and unboxing getSuccess() in
     * a condition would then throw a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * The getter and setter use a different name from the field and its key "data".
     */
    public ActiveChefData getActiveChefData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setActiveChefData(ActiveChefData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
