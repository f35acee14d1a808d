/*
 * Maps a JSON object with the keys dummy_data, message and success onto fields through Gson
 * annotations, then exposes the fields through plain getters and setters.
 */
package com.dortarel.foodybuddy.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingRatingDummyData {

    @SerializedName("dummy_data")
    @Expose
    public DummyData dummyData;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * A Boolean object rather than a primitive, so it stays null when the success key is missing
     * from the JSON.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public DummyData getDummyData() {
        return dummyData;
    }

    public void setDummyData(DummyData dummyData) {
        this.dummyData = dummyData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


}
