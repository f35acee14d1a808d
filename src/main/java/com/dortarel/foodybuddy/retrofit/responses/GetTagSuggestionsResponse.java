/*
 * Gson fills a top-level array of TagSuggestionData under data. There is no success flag, so null
 * or an empty list means no suggestions.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Dish tags suggested for a dish name. */
public class GetTagSuggestionsResponse {
    @SerializedName("data")
    @Expose
    public List<TagSuggestionData> data;

    public List<TagSuggestionData> getData() {
        return data;
    }
}
