/*
 * Envelope with a list of per-type bookmark groups, an Integer httpStatus and a Boolean success.
 * It has the same shape as the bookmarked search response, only with a different element type.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookmarkedTopicsResponse {
    public static final long serialVersionUID = 800889849280386477L;
    @SerializedName("data")
    @Expose
    public ArrayList<BookmarkedTopicsData> data = null;


    public Integer getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<BookmarkedTopicsData> getData() {
        return data;
    }

    public void setData(ArrayList<BookmarkedTopicsData> data) {
        this.data = data;
    }

    /**
     * Boxed types, so a missing httpStatus or success key leaves null; check before unboxing.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;

}
