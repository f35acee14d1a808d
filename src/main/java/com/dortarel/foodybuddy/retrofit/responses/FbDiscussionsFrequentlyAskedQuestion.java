/*
 * Carries one question-and-answer pair read from JSON by Gson, plus a local selection flag that no
 * JSON key is mapped to.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FbDiscussionsFrequentlyAskedQuestion {

    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("question")
    @Expose
    public String question;
    /**
     * Has no SerializedName or Expose annotation, unlike the two text fields. It starts false for
     * each new object and changes through setSelected.
     */
    public boolean isSelected = false;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
