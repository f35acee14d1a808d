/*
 * Response envelope that pairs a PostFileAndFetchUrlData payload with an HTTP status and a success
 * flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostFileAndFetchUrlResponse {

    @SerializedName("data")
    @Expose
    public PostFileAndFetchUrlData data;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    /**
     * This is a primitive boolean, unlike the Boolean in the other response wrappers. A missing
     * success key therefore decodes as false, never null, so the code cannot tell an absent key
     * from false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public PostFileAndFetchUrlData getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(PostFileAndFetchUrlData data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
