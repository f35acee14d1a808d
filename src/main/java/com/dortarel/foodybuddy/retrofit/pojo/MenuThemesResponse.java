/*
 * Maps a reply with data, message and success fields and places the data object into an
 * FTMenuThemeData; it uses the same envelope as MenuThemeCategoriesResponse with a different data
 * type.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuThemesResponse {

    /**
     * Stays null if the reply has no data key, and success then reads as false.
     */
    @SerializedName("data")
    @Expose
    public FTMenuThemeData fTMenuThemeData;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public boolean success;

    public FTMenuThemeData getFTMenuThemeData() {
        return fTMenuThemeData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFTMenuThemeData(FTMenuThemeData FTMenuThemeData) {
        this.fTMenuThemeData = FTMenuThemeData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
