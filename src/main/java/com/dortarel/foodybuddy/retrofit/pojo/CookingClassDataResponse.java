/*
 * Wraps the cooking class detail reply: Gson places the "data" object into a CookingClassData and
 * also reads a status code, a message and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CookingClassDataResponse {

    /**
     * Stays null when the reply lacks "data", so getCookingClassData() must be null-checked before
     * reading class details.
     */
    @SerializedName("data")
    @Expose
    public CookingClassData cookingClassData;
    /**
     * Read from the JSON body itself, so it is independent of the status line of the HTTP response
     * that carried it.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public CookingClassData getCookingClassData() {
        return cookingClassData;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCookingClassData(CookingClassData cookingClassData) {
        this.cookingClassData = cookingClassData;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
