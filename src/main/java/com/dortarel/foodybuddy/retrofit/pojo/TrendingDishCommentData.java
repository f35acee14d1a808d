/*
 * Wraps a comment-list response: a success flag, a message, and the comments under the data key,
 * each decoded as a CommentDatum.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingDishCommentData {

    /**
     * Null until Gson sets it, and it stays null when data is absent, so check it before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    public List<CommentDatum> commentData = null;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Boxed Boolean, so a missing key yields null, and unboxing it in an if condition would throw.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public List<CommentDatum> getCommentData() {
        return commentData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCommentData(List<CommentDatum> commentData) {
        this.commentData = commentData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
