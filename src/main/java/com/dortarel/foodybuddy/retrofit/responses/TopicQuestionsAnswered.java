/*
 * Holds one answered question from a topic as Gson maps it from JSON. Each field is filled from
 * the JSON key named in its @SerializedName, and the getters and setters only read and write those
 * public fields. No field is derived from another and nothing is validated, so any key missing
 * from the response leaves its field null. Callers that need a primitive must check the Boolean
 * and Integer fields for null before unboxing them.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicQuestionsAnswered {
    /**
     * Answer text and answer id are kept as strings exactly as received, and the id is never
     * parsed as a number here.
     */
    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("answer_id")
    @Expose
    public String answerId;
    /**
     * The two moderation flags are boxed Booleans, so an absent key gives null rather than false.
     * Unboxing one directly, as in if (getAnswerMarkedIrrelevant()), throws a NullPointerException
     * when it is null.
     */
    @SerializedName("is_answer_marked_irrelevant")
    @Expose
    public Boolean isAnswerMarkedIrrelevant;
    @SerializedName("is_answer_reported_abused")
    @Expose
    public Boolean isAnswerReportedAbused;
    /**
     * Timestamps stay in whatever string form the server sends, and nothing here parses or orders
     * them.
     */
    @SerializedName("answered_at")
    @Expose
    public String answeredAt;
    @SerializedName("answered_by_profile")
    @Expose
    public String answeredByProfile;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("question_asked_at")
    @Expose
    public String questionAskedAt;
    @SerializedName("question_id")
    @Expose
    public String questionId;
    @SerializedName("questioned_by")
    @Expose
    public String questionedBy;
    @SerializedName("questioned_by_profile")
    @Expose
    public String questionedByProfile;
    @SerializedName("topic_banner_image_url")
    @Expose
    public String topicBannerImageUrl;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    /**
     * The upvote flag and upvotesCount are independent fields. setUpvotedByYou does not change the
     * count, so code that toggles a vote must update both.
     */
    @SerializedName("is_upvoted_by_you")
    @Expose
    public Boolean isUpvotedByYou;
    @SerializedName("upvotes_count")
    @Expose
    public Integer upvotesCount;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerId() {
        return answerId;
    }

    /**
     * The Boolean accessors drop the is prefix of their fields, so getAnswerMarkedIrrelevant reads
     * isAnswerMarkedIrrelevant.
     */
    public Boolean getAnswerMarkedIrrelevant() {
        return isAnswerMarkedIrrelevant;
    }

    public Boolean getAnswerReportedAbused() {
        return isAnswerReportedAbused;
    }

    public String getAnsweredAt() {
        return answeredAt;
    }

    public String getAnsweredByProfile() {
        return answeredByProfile;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionAskedAt() {
        return questionAskedAt;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionedBy() {
        return questionedBy;
    }

    public String getQuestionedByProfile() {
        return questionedByProfile;
    }

    public String getTopicBannerImageUrl() {
        return topicBannerImageUrl;
    }

    public String getTopicName() {
        return topicName;
    }

    public Boolean getUpvotedByYou() {
        return isUpvotedByYou;
    }

    public Integer getUpvotesCount() {
        return upvotesCount;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setAnswerMarkedIrrelevant(Boolean answerMarkedIrrelevant) {
        isAnswerMarkedIrrelevant = answerMarkedIrrelevant;
    }

    public void setAnswerReportedAbused(Boolean answerReportedAbused) {
        isAnswerReportedAbused = answerReportedAbused;
    }

    public void setAnsweredAt(String answeredAt) {
        this.answeredAt = answeredAt;
    }

    public void setAnsweredByProfile(String answeredByProfile) {
        this.answeredByProfile = answeredByProfile;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionAskedAt(String questionAskedAt) {
        this.questionAskedAt = questionAskedAt;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionedBy(String questionedBy) {
        this.questionedBy = questionedBy;
    }

    public void setQuestionedByProfile(String questionedByProfile) {
        this.questionedByProfile = questionedByProfile;
    }

    public void setTopicBannerImageUrl(String topicBannerImageUrl) {
        this.topicBannerImageUrl = topicBannerImageUrl;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUpvotedByYou(Boolean upvotedByYou) {
        isUpvotedByYou = upvotedByYou;
    }

    public void setUpvotesCount(Integer upvotesCount) {
        this.upvotesCount = upvotesCount;
    }
}
