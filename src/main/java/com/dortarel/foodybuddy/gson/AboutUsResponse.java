/*
 * Gson model of the about-us reply: the data body, a success flag and a message, each left null
 * when its key is missing from the JSON. AboutUsMapper hands the whole reply to its listener.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsResponse {

    @SerializedName("data")
    @Expose
    public AboutUsData data;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    public AboutUsData getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
