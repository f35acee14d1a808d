/*
 * Gson model of one question and its answer, plus a local flag that the list sets to show the
 * entry expanded or collapsed.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A question and answer; selected is the expanded state in the list. */
public class FrequentlyAskedQuestion implements Serializable {

    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("answer")
    @Expose
    public String answer;
    /**
     * Not mapped from JSON; it starts false and changes through setSelected or the public field.
     */
    public boolean selected;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
