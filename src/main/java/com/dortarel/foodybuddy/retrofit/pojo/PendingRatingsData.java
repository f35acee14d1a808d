/*
 * Wraps one JSON reply as a data payload, a message and a success flag, each mapped by its
 * @SerializedName key and exposed through plain getters and setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingRatingsData {

    @SerializedName("data")
    @Expose
    public DataRatings dataRatings;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * This is a boxed Boolean, so a reply without success yields null, and unboxing that null
     * throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public DataRatings getDataRatings() {
        return dataRatings;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setDataRatings(DataRatings dataRatings) {
        this.dataRatings = dataRatings;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
