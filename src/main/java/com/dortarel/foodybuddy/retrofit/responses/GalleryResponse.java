/*
 * Envelope for a gallery response: a success flag, a message and the payload, which Gson maps from
 * the "data" key into galleryResponseData.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.GalleryResponseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryResponse {

    /**
     * Boolean rather than boolean, so an absent "success" key leaves it null, and testing it
     * through auto-unboxing would then throw a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public GalleryResponseData galleryResponseData;

    public GalleryResponseData getGalleryResponseData() {
        return galleryResponseData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(GalleryResponseData galleryResponseData) {
        this.galleryResponseData = galleryResponseData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
