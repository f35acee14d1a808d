/*
 * Models one answer inside a question's answer list, as Gson fills it from the objects under
 * answer_list in TopicQuestionAllAnswersData. Besides the fields bound to JSON keys, it carries
 * isTopAnswer, which has no @SerializedName and starts as false. Every field is boxed, so absent
 * keys leave nulls, and the getters and setters read and write the same public fields directly.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicQuestionAllAnswers {

    @SerializedName("answer")
    @Expose
    public String answer;
    /**
     * Typed as String here, so Gson takes a JSON number or a string alike: 42 and "42" both arrive
     * as "42".
     */
    @SerializedName("answer_id")
    @Expose
    public String answerId;
    @SerializedName("answered_at")
    @Expose
    public String answeredAt;
    @SerializedName("answered_by")
    @Expose
    public String answeredBy;
    @SerializedName("answered_by_profile")
    @Expose
    public String answeredByProfile;
    /**
     * Each answer carries its own nested list of TopicAnswerComments. An absent key leaves it
     * null, not empty, so check it before iterating.
     */
    @SerializedName("comments")
    @Expose
    public ArrayList<TopicAnswerComments> comments;
    @SerializedName("expertise_rank")
    @Expose
    public Integer expertiseRank;
    /**
     * The is… flags and the …ByYou flags come from separate JSON keys and are stored
     * independently; nothing here keeps them consistent with each other.
     */
    @SerializedName("is_answer_marked_irrelevant")
    @Expose
    public Boolean isAnswerMarkedIrrelevant;
    @SerializedName("answer_marked_irrelevant_by_you")
    @Expose
    public Boolean answerMarkedIrrelevantByYou;
    @SerializedName("is_answer_reported_abused")
    @Expose
    public Boolean isAnswerReportedAbused;
    @SerializedName("answer_reported_abused_by_you")
    @Expose
    public Boolean answerReportedAbusedByYou;
    @SerializedName("is_answer_modifiable")
    @Expose
    public Boolean isAnswerModifiable;
    @SerializedName("is_upvoted_by_you")
    @Expose
    public Boolean isUpvotedByYou;
    @SerializedName("upvotes_count")
    @Expose
    public Integer upvotesCount;
    // Internal Variable for Storing whether is Top Answer
    public Boolean isTopAnswer = false;

    public String getAnswer() {
        return answer;
    }

    /**
     * getAnswerMarkedIrrelevant and setAnswerMarkedIrrelevant read and write
     * isAnswerMarkedIrrelevant; the Reported pair below does the same for isAnswerReportedAbused.
     */
    public Boolean getAnswerMarkedIrrelevant() {
        return isAnswerMarkedIrrelevant;
    }

    public Boolean getAnswerMarkedIrrelevantByYou() {
        return answerMarkedIrrelevantByYou;
    }

    public Boolean getAnswerReportedAbused() {
        return isAnswerReportedAbused;
    }

    public Boolean getAnswerReportedAbusedByYou() {
        return answerReportedAbusedByYou;
    }

    public String getAnswer_id() {
        return answerId;
    }

    public String getAnswered_at() {
        return answeredAt;
    }

    public String getAnswered_by() {
        return answeredBy;
    }

    public String getAnswered_by_profile() {
        return answeredByProfile;
    }

    public ArrayList<TopicAnswerComments> getComments() {
        return comments;
    }

    public Integer getExpertiseRank() {
        return expertiseRank;
    }

    public Boolean getIs_answer_modifiable() {
        return isAnswerModifiable;
    }

    public Boolean getIs_upvoted_by_you() {
        return isUpvotedByYou;
    }

    /**
     * Returns isTopAnswer. Gson builds the object through the no-argument constructor, so this
     * starts as false and changes only if the JSON has a key Gson maps to that field name;
     * otherwise only setTopAnswer alters it.
     */
    public Boolean getTopAnswer() {
        return isTopAnswer;
    }

    /**
     * This is null when the upvotes_count key is absent, so arithmetic on it, such as adding one
     * for a new upvote, must handle null first.
     */
    public Integer getUpvotes_count() {
        return upvotesCount;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerMarkedIrrelevant(Boolean answerMarkedIrrelevant) {
        isAnswerMarkedIrrelevant = answerMarkedIrrelevant;
    }

    public void setAnswerMarkedIrrelevantByYou(Boolean answerMarkedIrrelevantByYou) {
        this.answerMarkedIrrelevantByYou = answerMarkedIrrelevantByYou;
    }

    public void setAnswerReportedAbused(Boolean answerReportedAbused) {
        isAnswerReportedAbused = answerReportedAbused;
    }

    public void setAnswerReportedAbusedByYou(Boolean answerReportedAbusedByYou) {
        this.answerReportedAbusedByYou = answerReportedAbusedByYou;
    }

    public void setAnswer_id(String answer_id) {
        this.answerId = answer_id;
    }

    public void setAnswered_at(String answered_at) {
        this.answeredAt = answered_at;
    }

    public void setAnswered_by(String answered_by) {
        this.answeredBy = answered_by;
    }

    public void setAnswered_by_profile(String answered_by_profile) {
        this.answeredByProfile = answered_by_profile;
    }

    public void setComments(ArrayList<TopicAnswerComments> comments) {
        this.comments = comments;
    }

    public void setExpertiseRank(Integer expertiseRank) {
        this.expertiseRank = expertiseRank;
    }

    public void setIs_answer_modifiable(Boolean is_answer_modifiable) {
        this.isAnswerModifiable = is_answer_modifiable;
    }

    public void setIs_upvoted_by_you(Boolean is_upvoted_by_you) {
        this.isUpvotedByYou = is_upvoted_by_you;
    }

    public void setTopAnswer(Boolean topAnswer) {
        isTopAnswer = topAnswer;
    }

    public void setUpvotes_count(Integer upvotes_count) {
        this.upvotesCount = upvotes_count;
    }

}
