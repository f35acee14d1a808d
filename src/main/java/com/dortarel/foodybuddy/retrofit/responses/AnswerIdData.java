/*
 * Wraps the answer_id key and keeps it as a String, as it was received.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerIdData {
    @SerializedName("answer_id")
    @Expose
    public String answer_id;


    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }


}
