/*
 * Holds one question thread as Gson reads it: the question and its topic, who asked it, the
 * FeedAnswer entries under the answers key, a rank range, and an expert's id, name and profile.
 * The int fields read 0 when their key is missing, while the String fields and the answer list
 * stay null. A caller must therefore check feedAnswers before iterating it. Getters and setters
 * only read and write the public fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class FeedData {

    /**
     * Bound to the key fb_conversations_topic_question_id and separate from topicId. A value of 0
     * means the key was absent or was sent as 0.
     */
    @SerializedName("fb_conversations_topic_question_id")
    @Expose
    public int fbConversationsTopicQuestionId;
    @SerializedName("topic_id")
    @Expose
    public int topicId;
    /**
     * topic, topic_type and topic_name are three separate keys, and nothing here derives one from
     * another, so each may be null on its own.
     */
    @SerializedName("topic")
    @Expose
    public String topic;

    @SerializedName("topic_type")
    @Expose
    public String topicType;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("asked_by")
    @Expose
    public int askedBy;
    @SerializedName("asked_by_name")
    @Expose
    public String askedByName;
    @SerializedName("asked_by_profile")
    @Expose
    public String askedByProfile;
    /**
     * Starts as null and stays null when the answers key is absent. When the key is present, Gson
     * fills it with a list of FeedAnswer objects in the order they appear in the response.
     */
    @SerializedName("answers")
    @Expose
    public List<FeedAnswer> feedAnswers = null;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    /**
     * fromRank and toRank are plain ints with no check that fromRank is not above toRank, and both
     * read 0 if absent.
     */
    @SerializedName("from_rank")
    @Expose
    public int fromRank;
    @SerializedName("to_rank")
    @Expose
    public int toRank;

    @SerializedName("expert_user_id")
    @Expose
    public int expertUserId;
    @SerializedName("expert_name")
    @Expose
    public String expertName;
    @SerializedName("expert_profile")
    @Expose
    public String expertProfile;

    public int getAskedBy() {
        return askedBy;
    }

    public String getAskedByName() {
        return askedByName;
    }

    public String getAskedByProfile() {
        return askedByProfile;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertProfile() {
        return expertProfile;
    }

    public int getExpertUserId() {
        return expertUserId;
    }

    public int getFbConversationsTopicQuestionId() {
        return fbConversationsTopicQuestionId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<FeedAnswer> getFeedAnswers() {
        return feedAnswers;
    }

    public int getFromRank() {
        return fromRank;
    }

    public String getQuestion() {
        return question;
    }

    public int getToRank() {
        return toRank;
    }

    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setAskedBy(int askedBy) {
        this.askedBy = askedBy;
    }

    public void setAskedByName(String askedByName) {
        this.askedByName = askedByName;
    }

    public void setAskedByProfile(String askedByProfile) {
        this.askedByProfile = askedByProfile;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setExpertProfile(String expertProfile) {
        this.expertProfile = expertProfile;
    }

    public void setExpertUserId(int expertUserId) {
        this.expertUserId = expertUserId;
    }

    public void setFbConversationsTopicQuestionId(int fbConversationsTopicQuestionId) {
        this.fbConversationsTopicQuestionId = fbConversationsTopicQuestionId;
    }

    /**
     * Keeps the given list reference as is, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setFeedAnswers(List<FeedAnswer> feedAnswers) {
        this.feedAnswers = feedAnswers;
    }

    public void setFromRank(int fromRank) {
        this.fromRank = fromRank;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setToRank(int toRank) {
        this.toRank = toRank;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
