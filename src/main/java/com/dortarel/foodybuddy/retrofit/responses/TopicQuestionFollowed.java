/*
 * Gson fills each field from the snake_case key in its @SerializedName, and the getters and
 * setters read and write those public fields directly. The IDs are typed differently: questionId
 * is an Integer while topicId is a String. A JSON 5 for topic_id therefore arrives as "5", whereas
 * a fractional or non-numeric question_id fails the parse. All fields are boxed and stay null when
 * their keys are absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Topic Question Followed is the class for Collection Object of Data Array in Response of Question Followed API
public class TopicQuestionFollowed {

    /**
     * This is boxed, so an absent key gives null rather than 0, and a check such as count > 0 must
     * guard against null first.
     */
    @SerializedName("answer_count_since_last_seen")
    @Expose
    public Integer answerCountSinceLastSeen;
    @SerializedName("followed_at")
    @Expose
    public String followedAt;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("question_id")
    @Expose
    public Integer questionId;
    /**
     * Stored as the raw URL string; nothing here validates or loads it.
     */
    @SerializedName("topic_banner_image_url")
    @Expose
    public String topicBannerImageUrl;
    @SerializedName("topic_id")
    @Expose
    public String topicId;
    @SerializedName("topic_name")
    @Expose
    public String topicName;

    public Integer getAnswerCountSinceLastSeen() {
        return answerCountSinceLastSeen;
    }

    public String getFollowedAt() {
        return followedAt;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getTopicBannerImageUrl() {
        return topicBannerImageUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setAnswerCountSinceLastSeen(Integer answerCountSinceLastSeen) {
        this.answerCountSinceLastSeen = answerCountSinceLastSeen;
    }

    public void setFollowedAt(String followedAt) {
        this.followedAt = followedAt;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setTopicBannerImageUrl(String topicBannerImageUrl) {
        this.topicBannerImageUrl = topicBannerImageUrl;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

}
