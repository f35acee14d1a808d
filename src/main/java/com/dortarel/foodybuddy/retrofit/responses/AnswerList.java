/*
 * One answer entry with its id, author name, profile, author id, time, text and upvote count.
 * Every field is a boxed or reference type, so any key missing from the JSON leaves that field
 * null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerList {
    @SerializedName("answer_id")
    @Expose
    public Integer answerId;
    @SerializedName("answered_by_profile")
    @Expose
    public String answeredByProfile;
    @SerializedName("answered_by")
    @Expose
    public String answeredBy;
    @SerializedName("answered_by_id")
    @Expose
    public Integer answeredById;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @SerializedName("answered_at")
    @Expose
    public String answeredAt;
    @SerializedName("answer")
    @Expose
    public String answer;

    /**
     * Integer, not int, so a missing count reads as null rather than 0; callers that unbox it must
     * check for null first.
     */
    @SerializedName("upvotes_count")
    @Expose
    public Integer upvotesCount;

    /**
     * Returns the boxed value as stored, so unboxing it to an int throws if the key was absent.
     */
    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public String getAnsweredByProfile() {
        return answeredByProfile;
    }

    public void setAnsweredByProfile(String answeredByProfile) {
        this.answeredByProfile = answeredByProfile;
    }

    public String getAnsweredBy() {
        return answeredBy;
    }

    public void setAnsweredBy(String answeredBy) {
        this.answeredBy = answeredBy;
    }

    public Integer getAnsweredById() {
        return answeredById;
    }

    public void setAnsweredById(Integer answeredById) {
        this.answeredById = answeredById;
    }

    public String getAnsweredAt() {
        return answeredAt;
    }

    public void setAnsweredAt(String answeredAt) {
        this.answeredAt = answeredAt;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
    public Integer getUpvotesCount() {
        return upvotesCount;
    }

    public void setUpvotesCount(Integer upvotesCount) {
        this.upvotesCount = upvotesCount;
    }
}
