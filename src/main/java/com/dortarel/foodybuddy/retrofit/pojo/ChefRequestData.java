/*
 * Envelope for a chef listing: Gson maps success, message and a data array of ChefDatum rows into
 * these fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChefRequestData {

    /**
     * This is a boxed Boolean, so a missing success key yields null, and unboxing it in a
     * condition throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<ChefDatum> chefData = null;
    @SerializedName("message")
    @Expose
    public String message;

    public List<ChefDatum> getChefData() {
        return chefData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setChefData(List<ChefDatum> chefData) {
        this.chefData = chefData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
