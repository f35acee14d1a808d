/*
 * Gson fills success, message and a top-level list of ReviewsData. A missing data key leaves the
 * list null, while an empty array gives an empty list.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.gson.ReviewsData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reviews of a dish. */
public class TestimonialsResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public List<ReviewsData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ReviewsData> getData() {
        return data;
    }
}
