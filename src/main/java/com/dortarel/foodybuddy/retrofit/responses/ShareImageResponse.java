/*
 * Reply to an image share request: a success flag and the shared image record under data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareImageResponse {
    /**
     * Null when data is absent, so check success and null before use.
     */
    @SerializedName("data")
    @Expose
    public SharedImageData sharedImageData;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public SharedImageData getSharedImageData() {
        return sharedImageData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSharedImageData(SharedImageData sharedImageData) {
        this.sharedImageData = sharedImageData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
