/*
 * Holds one answer record together with its question, as Gson fills it from a JSON object; each
 * field's @SerializedName gives the snake_case key it is read from and written to. The fields are
 * public and also reachable through plain getters and setters, and both paths read and write the
 * same field with no copying or checks. Every field is a boxed type, so a key missing from the
 * JSON, or set to JSON null, leaves the field null rather than zero or false.
 * TopicFetchAnswerResponse wraps one instance as its data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopicFetchAnswerData {

    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("answer_id")
    @Expose
    public Integer answerId;
    /**
     * Declared as Object, so Gson's default handling picks the Java type from the JSON value: a
     * number becomes a Double (7 arrives as 7.0), a string becomes a String, an object becomes a
     * map and an array becomes a list. Callers must check the runtime type before casting.
     */
    @SerializedName("answer_marked_irrelevant_by_id")
    @Expose
    public Object answerMarkedIrrelevantById;
    /**
     * Gets the same untyped handling as answerMarkedIrrelevantById, so it may hold a Double,
     * String, map, list or null depending on the JSON.
     */
    @SerializedName("answer_reported_abused_by_id")
    @Expose
    public Object answerReportedAbusedById;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date, so any formatting
     * or comparison is up to the caller.
     */
    @SerializedName("answered_at")
    @Expose
    public String answeredAt;
    @SerializedName("answered_by")
    @Expose
    public String answeredBy;
    /**
     * Integer fields are read with Gson's integer parsing, so a fractional value such as 3.5 fails
     * the whole parse, while a quoted "3" is accepted as 3.
     */
    @SerializedName("answered_by_id")
    @Expose
    public Integer answeredById;
    @SerializedName("answered_by_profile")
    @Expose
    public String answeredByProfile;
    @SerializedName("expertise_rank")
    @Expose
    public Integer expertiseRank;
    @SerializedName("followed_by")
    @Expose
    public Object followedBy;
    /**
     * Holds this flag as a number rather than a boolean, so callers compare it with integer values
     * instead of testing it as true or false.
     */
    @SerializedName("is_answer_enabled")
    @Expose
    public Integer isAnswerEnabled;
    @SerializedName("is_enabled")
    @Expose
    public Integer isEnabled;
    /**
     * Unlike the two Integer flags above, this one is a real Boolean. It must be null-checked
     * before unboxing, since an absent key leaves it null.
     */
    @SerializedName("is_upvoted_by_you")
    @Expose
    public Boolean isUpvotedByYou;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("question_asked_at")
    @Expose
    public String questionAskedAt;
    @SerializedName("question_id")
    @Expose
    public Integer questionId;
    @SerializedName("questioned_by")
    @Expose
    public String questionedBy;
    @SerializedName("questioned_by_id")
    @Expose
    public Integer questionedById;
    @SerializedName("questioned_by_profile")
    @Expose
    public String questionedByProfile;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    @SerializedName("upvotes_count")
    @Expose
    public Integer upvotesCount;

    public String getAnswer() {
        return answer;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public Object getAnswerMarkedIrrelevantById() {
        return answerMarkedIrrelevantById;
    }

    public Object getAnswerReportedAbusedById() {
        return answerReportedAbusedById;
    }

    public String getAnsweredAt() {
        return answeredAt;
    }

    public String getAnsweredBy() {
        return answeredBy;
    }

    public Integer getAnsweredById() {
        return answeredById;
    }

    public String getAnsweredByProfile() {
        return answeredByProfile;
    }

    public Integer getExpertiseRank() {
        return expertiseRank;
    }

    public Object getFollowedBy() {
        return followedBy;
    }

    public Integer getIsAnswerEnabled() {
        return isAnswerEnabled;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public Boolean getIsUpvotedByYou() {
        return isUpvotedByYou;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionAskedAt() {
        return questionAskedAt;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionedBy() {
        return questionedBy;
    }

    public Integer getQuestionedById() {
        return questionedById;
    }

    public String getQuestionedByProfile() {
        return questionedByProfile;
    }

    public String getTopicName() {
        return topicName;
    }

    public Integer getUpvotesCount() {
        return upvotesCount;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public void setAnswerMarkedIrrelevantById(Object answerMarkedIrrelevantById) {
        this.answerMarkedIrrelevantById = answerMarkedIrrelevantById;
    }

    public void setAnswerReportedAbusedById(Object answerReportedAbusedById) {
        this.answerReportedAbusedById = answerReportedAbusedById;
    }

    public void setAnsweredAt(String answeredAt) {
        this.answeredAt = answeredAt;
    }

    public void setAnsweredBy(String answeredBy) {
        this.answeredBy = answeredBy;
    }

    public void setAnsweredById(Integer answeredById) {
        this.answeredById = answeredById;
    }

    public void setAnsweredByProfile(String answeredByProfile) {
        this.answeredByProfile = answeredByProfile;
    }

    public void setExpertiseRank(Integer expertiseRank) {
        this.expertiseRank = expertiseRank;
    }

    public void setFollowedBy(Object followedBy) {
        this.followedBy = followedBy;
    }

    public void setIsAnswerEnabled(Integer isAnswerEnabled) {
        this.isAnswerEnabled = isAnswerEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsUpvotedByYou(Boolean isUpvotedByYou) {
        this.isUpvotedByYou = isUpvotedByYou;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionAskedAt(String questionAskedAt) {
        this.questionAskedAt = questionAskedAt;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionedBy(String questionedBy) {
        this.questionedBy = questionedBy;
    }

    public void setQuestionedById(Integer questionedById) {
        this.questionedById = questionedById;
    }

    public void setQuestionedByProfile(String questionedByProfile) {
        this.questionedByProfile = questionedByProfile;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUpvotesCount(Integer upvotesCount) {
        this.upvotesCount = upvotesCount;
    }

}
