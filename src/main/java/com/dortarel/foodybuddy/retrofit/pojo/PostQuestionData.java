/*
 * Holds the question_id found in a response's data object as a String; if the JSON sends a number,
 * Gson reads its text into this field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostQuestionData {
    @SerializedName("question_id")
    @Expose
    public String question_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
