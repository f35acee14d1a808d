/*
 * Wraps a response envelope that Gson fills from httpStatus, success, data and message, with the
 * data object parsed into FoodyEventsData. success and httpStatus are primitives, so a missing key
 * reads as false and 0. foodyEventsData and message stay null when absent, whatever success says.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class FoodyEventsCarouselData {

    @SerializedName("httpStatus")
    @Expose
    public int httpStatus;
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public FoodyEventsData foodyEventsData;
    @SerializedName("message")
    @Expose
    public String message;

    public FoodyEventsData getFoodyEventsData() {
        return foodyEventsData;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFoodyEventsData(FoodyEventsData foodyEventsData) {
        this.foodyEventsData = foodyEventsData;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
