/*
 * One survey question parsed by Gson: its id, its text and its answer options, read from
 * question_id, question and options.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SurveyQuestionData {

    @SerializedName("question_id")
    @Expose
    public String questionId;
    @SerializedName("question")
    @Expose
    public String question;
    /**
     * Null when the options key is missing; Gson does not supply an empty list.
     */
    @SerializedName("options")
    @Expose
    public List<SurveyOptionsData> options;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public List<SurveyOptionsData> getOptions() {
        return options;
    }
}
