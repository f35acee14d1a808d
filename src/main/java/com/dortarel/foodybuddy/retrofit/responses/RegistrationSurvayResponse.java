/*
 * Gson fills a primitive success flag, which is false when absent, and a top-level list of
 * SurveyQuestionData. The list is null rather than empty when the data key is missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.SurveyQuestionData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Survey questions with their options. */
public class RegistrationSurvayResponse {
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("data")
    @Expose
    public List<SurveyQuestionData> data;

    public boolean isSuccess() {
        return success;
    }

    public List<SurveyQuestionData> getData() {
        return data;
    }
}
