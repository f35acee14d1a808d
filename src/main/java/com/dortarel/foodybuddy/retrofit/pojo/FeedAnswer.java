/*
 * Holds one answer as Gson reads it from JSON: its id, upvote count and text, the id, name and
 * profile of whoever answered, and an is_upvoted marker. The numeric fields are primitive ints, so
 * a missing or JSON-null key leaves 0 rather than null. An id of 0 therefore cannot be told apart
 * from an absent one.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class FeedAnswer {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("upvotes_count")
    @Expose
    public int upvotesCount;
    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("answered_by")
    @Expose
    public int answeredBy;
    @SerializedName("answered_by_name")
    @Expose
    public String answeredByName;
    @SerializedName("answered_by_profile")
    @Expose
    public String answeredByProfile;
    /**
     * is_upvoted is kept as an int rather than a boolean, so Gson expects a JSON number here; a
     * JSON true or false would fail to parse instead of mapping to 1 or 0.
     */
    @SerializedName("is_upvoted")
    @Expose
    public int isUpVoted;

    public String getAnswer() {
        return answer;
    }

    public int getAnsweredBy() {
        return answeredBy;
    }

    public String getAnsweredByName() {
        return answeredByName;
    }

    public String getAnsweredByProfile() {
        return answeredByProfile;
    }

    public int getId() {
        return id;
    }

    public int getIsUpVoted() {
        return isUpVoted;
    }

    public int getUpvotesCount() {
        return upvotesCount;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnsweredBy(int answeredBy) {
        this.answeredBy = answeredBy;
    }

    public void setAnsweredByName(String answeredByName) {
        this.answeredByName = answeredByName;
    }

    public void setAnsweredByProfile(String answeredByProfile) {
        this.answeredByProfile = answeredByProfile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUpVoted(int isUpVoted) {
        this.isUpVoted = isUpVoted;
    }

    public void setUpvotesCount(int upvotesCount) {
        this.upvotesCount = upvotesCount;
    }

}
