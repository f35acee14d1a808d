/*
 * Maps a JSON response envelope with Gson: the "data" object becomes a FoodyHomeData, next to a
 * "message" string and a "success" flag. The class is Serializable, so an instance can also go
 * through Java serialization.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodyHomeResponse implements Serializable {


    @SerializedName("data")
    @Expose
    public FoodyHomeData foodyHomeData;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Primitive, so a reply without a "success" key reads as false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public FoodyHomeData getFoodyHomeData() {
        return foodyHomeData;
    }

    public String getMessage() {
        return message;
    }

    public void setFoodyHomeData(FoodyHomeData foodyHomeData) {
        this.foodyHomeData = foodyHomeData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
