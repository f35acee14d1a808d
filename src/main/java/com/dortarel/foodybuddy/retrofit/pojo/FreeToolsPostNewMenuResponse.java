/*
 * Maps the top-level JSON reply: a success flag, an HTTP status, a message, and a data object that
 * leads to the menu card. Gson fills these fields by their @SerializedName keys, and any key the
 * reply leaves out stays at its default.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostNewMenuResponse {

    /**
     * This field is primitive, so an absent success key reads as false rather than null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Comes from the data key; getMenuCard on it, and then the card's details and item list, are
     * how the rest of the reply is reached.
     */
    @SerializedName("data")
    @Expose
    public FreeToolsPostNewMenuResponseMenuData menuCardData;

    public boolean isSuccess() {
        return success;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public FreeToolsPostNewMenuResponseMenuData getMenuCardData() {
        return menuCardData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMenuCardData(FreeToolsPostNewMenuResponseMenuData menuCardData) {
        this.menuCardData = menuCardData;
    }

}
