/*
 * Holds one question together with its answer, as one element of the data list in
 * TopicDetailsQAResponse, with each field bound by Gson to the JSON key in its @SerializedName.
 * Question fields (text, id, author, profile, time, state flags) and answer fields (text, id,
 * author, profile, time, upvotes, expertise rank) sit side by side in one flat object. The state
 * flags from is_question_ keys and those from keys ending in by_you are kept in separate fields.
 * The accessors read and write the public fields with no checks, so each wrapper field is null
 * when its key is absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicDetailsQAData {
    @Expose
    @SerializedName("answer")
    public String answer;

    @Expose
    @SerializedName("answer_id")
    public String answer_id;

    /**
     * Timestamps stay as the raw strings from the JSON, since nothing here parses or checks their
     * format; answered_at and question_asked_at reach callers exactly as sent.
     */
    @Expose
    @SerializedName("answered_at")
    public String answered_at;

    @Expose
    @SerializedName("answered_by")
    public String answered_by;

    @Expose
    @SerializedName("answered_by_profile")
    public String answered_by_profile;

    /**
     * Unlike expertiseRank in TopicAnswerComments, which starts at 0, this field has no
     * initializer. An absent expertise_rank therefore yields null, and unboxing it to int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("expertise_rank")
    public Integer expertiseRank;

    @Expose
    @SerializedName("followed_by")
    public Boolean followed_by;

    /**
     * The Java name uses camel case while most neighbouring fields keep the snake case of their
     * keys, and its accessors drop the "is" prefix as getUpvotedByYou and setUpvotedByYou.
     */
    @Expose
    @SerializedName("is_upvoted_by_you")
    public Boolean isUpvotedByYou;

    @Expose
    @SerializedName("is_answer_modifiable")
    public Boolean is_answer_modifiable;

    @Expose
    @SerializedName("is_question_marked_irrelevant")
    public Boolean is_question_marked_irrelevant;

    @Expose
    @SerializedName("is_question_modifiable")
    public Boolean is_question_modifiable;

    @Expose
    @SerializedName("is_question_reported_abused")
    public Boolean is_question_reported_abused;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("question_asked_at")
    public String question_asked_at;

    @Expose
    @SerializedName("question_id")
    public String question_id;

    @Expose
    @SerializedName("question_marked_irrelevant_by_you")
    public Boolean question_marked_irrelevant_by_you;

    @Expose
    @SerializedName("question_reported_abused_by_you")
    public Boolean question_reported_abused_by_you;

    @Expose
    @SerializedName("questioned_by")
    public String questioned_by;

    @Expose
    @SerializedName("questioned_by_profile")
    public String questioned_by_profile;

    /**
     * An Integer, so a missing remaining_answer_count is null rather than 0; callers comparing it
     * with a number must check for null first.
     */
    @Expose
    @SerializedName("remaining_answer_count")
    public Integer remaining_answer_count;

    /**
     * Taken straight from upvotes_count. Calling setUpvotedByYou does not adjust this count, so
     * both must be set together for them to agree.
     */
    @Expose
    @SerializedName("upvotes_count")
    public Integer upvotes_count;

    public String getAnswer() {
        return answer;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public String getAnswered_at() {
        return answered_at;
    }

    public String getAnswered_by() {
        return answered_by;
    }

    public String getAnswered_by_profile() {
        return answered_by_profile;
    }

    public Integer getExpertiseRank() {
        return expertiseRank;
    }

    public Boolean getFollowed_by() {
        return followed_by;
    }

    public Boolean getIs_answer_modifiable() {
        return is_answer_modifiable;
    }

    public Boolean getIs_question_marked_irrelevant() {
        return is_question_marked_irrelevant;
    }

    public Boolean getIs_question_modifiable() {
        return is_question_modifiable;
    }

    public Boolean getIs_question_reported_abused() {
        return is_question_reported_abused;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_asked_at() {
        return question_asked_at;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public Boolean getQuestion_marked_irrelevant_by_you() {
        return question_marked_irrelevant_by_you;
    }

    public Boolean getQuestion_reported_abused_by_you() {
        return question_reported_abused_by_you;
    }

    public String getQuestioned_by() {
        return questioned_by;
    }

    public String getQuestioned_by_profile() {
        return questioned_by_profile;
    }

    public Integer getRemaining_answer_count() {
        return remaining_answer_count;
    }

    public Boolean getUpvotedByYou() {
        return isUpvotedByYou;
    }

    public Integer getUpvotes_count() {
        return upvotes_count;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setAnswered_at(String answered_at) {
        this.answered_at = answered_at;
    }

    public void setAnswered_by(String answered_by) {
        this.answered_by = answered_by;
    }

    public void setAnswered_by_profile(String answered_by_profile) {
        this.answered_by_profile = answered_by_profile;
    }

    public void setExpertiseRank(Integer expertiseRank) {
        this.expertiseRank = expertiseRank;
    }

    public void setFollowed_by(Boolean followed_by) {
        this.followed_by = followed_by;
    }

    /**
     * The setters for the is_ fields keep that prefix in their names, as in
     * setIs_answer_modifiable, whereas setUpvotedByYou drops it.
     */
    public void setIs_answer_modifiable(Boolean is_answer_modifiable) {
        this.is_answer_modifiable = is_answer_modifiable;
    }

    public void setIs_question_marked_irrelevant(Boolean is_question_marked_irrelevant) {
        this.is_question_marked_irrelevant = is_question_marked_irrelevant;
    }

    public void setIs_question_modifiable(Boolean is_question_modifiable) {
        this.is_question_modifiable = is_question_modifiable;
    }

    public void setIs_question_reported_abused(Boolean is_question_reported_abused) {
        this.is_question_reported_abused = is_question_reported_abused;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_asked_at(String question_asked_at) {
        this.question_asked_at = question_asked_at;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_marked_irrelevant_by_you(Boolean question_marked_irrelevant_by_you) {
        this.question_marked_irrelevant_by_you = question_marked_irrelevant_by_you;
    }

    public void setQuestion_reported_abused_by_you(Boolean question_reported_abused_by_you) {
        this.question_reported_abused_by_you = question_reported_abused_by_you;
    }

    public void setQuestioned_by(String questioned_by) {
        this.questioned_by = questioned_by;
    }

    public void setQuestioned_by_profile(String questioned_by_profile) {
        this.questioned_by_profile = questioned_by_profile;
    }

    public void setRemaining_answer_count(Integer remaining_answer_count) {
        this.remaining_answer_count = remaining_answer_count;
    }

    public void setUpvotedByYou(Boolean upvotedByYou) {
        isUpvotedByYou = upvotedByYou;
    }

    public void setUpvotes_count(Integer upvotes_count) {
        this.upvotes_count = upvotes_count;
    }
}
