/*
 * Success, message and a list of TagSuggestionData under data. TagSuggestionData has no import, so
 * it resolves from this same responses package.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply to a food request by search tag: the dish tags that match. */
public class DishTagResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Null, not empty, when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    public List<TagSuggestionData> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TagSuggestionData> getData() {
        return data;
    }
}
