/*
 * Maps a response envelope with a message, a success flag and a data object, the last bound to the
 * ratingData field through the data key. success is a boxed Boolean, so it is null when the
 * response omits it, and unboxing it directly would then throw.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPendingRatingsData {

    @Expose
    @SerializedName("message")
    public String message;
    /**
     * The JSON key is data, but the field and its accessors use the name ratingData.
     */
    @Expose
    @SerializedName("data")
    public RatingData ratingData;
    @Expose
    @SerializedName("success")
    public Boolean success;

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @return
     * The ratingData
     */
    public RatingData getRatingData() {
        return ratingData;
    }

    /**
     *
     * @return
     * The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @param ratingData
     * The ratingData
     */
    public void setRatingData(RatingData ratingData) {
        this.ratingData = ratingData;
    }

    /**
     *
     * @param success
     * The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
