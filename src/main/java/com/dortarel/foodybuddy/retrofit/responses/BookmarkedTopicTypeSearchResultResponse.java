/*
 * Envelope with a list of labeled topic groups, an Integer httpStatus and a Boolean success. The
 * fields are declared below the accessors, but Gson matches them by name, so their place in the
 * file does not change parsing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookmarkedTopicTypeSearchResultResponse {
    @SerializedName("data")
    @Expose
    public ArrayList<BookmarkedTopicTypeSearchResultData> data = null;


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

    public ArrayList<BookmarkedTopicTypeSearchResultData> getData() {
        return data;
    }

    public void setData(ArrayList<BookmarkedTopicTypeSearchResultData> data) {
        this.data = data;
    }

    /**
     * Boxed Integer and Boolean, so both stay null when their keys are absent.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;

}
