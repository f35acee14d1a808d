/*
 * Models the data object of an all-answers reply: one question with its metadata, the flags about
 * it and the list of its answers as TopicQuestionAllAnswers entries. Gson fills each field from
 * the key in its @SerializedName, and the getters and setters pass straight through to those
 * public fields. Field names mix snake_case and camelCase, and accessor names follow the field
 * names, so getQuestion_id and getTopicId sit side by side. The enclosing
 * TopicQuestionAllAnswersResponse holds one instance as its data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicQuestionAllAnswersData {

    /**
     * This is null rather than empty when the key is absent. The list returned by getAnswer_list
     * is this same object, so edits made through it change the stored answers.
     */
    @SerializedName("answer_list")
    @Expose
    public ArrayList<TopicQuestionAllAnswers> answer_list;
    /**
     * This is the only primitive field here, so a missing key leaves it false instead of null.
     * Both getFollowed_by and isFollowed_by return this same value.
     */
    @SerializedName("followed_by")
    @Expose
    public boolean followed_by;
    @SerializedName("is_answer_given_by_you")
    @Expose
    public Boolean isAnswerGivenByYou;
    @SerializedName("is_question_reported_abused")
    @Expose
    public Boolean is_question_reported_abused;
    @SerializedName("question_reported_abused_by_you")
    @Expose
    public Boolean question_reported_abused_by_you;
    @SerializedName("is_question_marked_irrelevant")
    @Expose
    public Boolean is_question_marked_irrelevant;
    @SerializedName("question_marked_irrelevant_by_you")
    @Expose
    public Boolean question_marked_irrelevant_by_you;
    /**
     * Annotation order does not matter to Gson; this field is bound the same way as the others.
     */
    @Expose
    @SerializedName("is_question_modifiable")
    public Boolean isQuestionModifiable;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("question_asked_at")
    @Expose
    public String question_asked_at;
    /**
     * question_id and topicId are Strings, so numeric JSON values arrive as their text, for
     * example 17 as "17".
     */
    @SerializedName("question_id")
    @Expose
    public String question_id;
    @SerializedName("questioned_by")
    @Expose
    public String questioned_by;
    @SerializedName("questioned_by_profile")
    @Expose
    public String questioned_by_profile;
    /**
     * This is boxed and null when absent. It is a separate number from the size of answer_list,
     * and nothing here ties the two together.
     */
    @SerializedName("remaining_answer_count")
    @Expose
    public Integer remaining_answer_count;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    @SerializedName("topic_id")
    @Expose
    public String topicId;

    public Boolean getAnswerGivenByYou() {
        return isAnswerGivenByYou;
    }

    public ArrayList<TopicQuestionAllAnswers> getAnswer_list() {
        return answer_list;
    }

    public boolean getFollowed_by() {
        return followed_by;
    }

    public Boolean getIs_question_marked_irrelevant() {
        return is_question_marked_irrelevant;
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

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * getisQuestionModifiable and setisQuestionModifiable keep their lower-case "is" exactly as
     * written, so any caller or binding must use that spelling.
     */
    public Boolean getisQuestionModifiable() {
        return isQuestionModifiable;
    }

    public boolean isFollowed_by() {
        return followed_by;
    }

    public void setAnswerGivenByYou(Boolean answerGivenByYou) {
        this.isAnswerGivenByYou = answerGivenByYou;
    }

    public void setAnswer_list(ArrayList<TopicQuestionAllAnswers> answer_list) {
        this.answer_list = answer_list;
    }

    public void setFollowed_by(boolean followed_by) {
        this.followed_by = followed_by;
    }

    public void setIs_question_marked_irrelevant(Boolean is_question_marked_irrelevant) {
        this.is_question_marked_irrelevant = is_question_marked_irrelevant;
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

    /**
     * The parameter is named topic_id, but it writes the camelCase topicId field, which is bound
     * to the topic_id key.
     */
    public void setTopicId(String topic_id) {
        this.topicId = topic_id;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setisQuestionModifiable(Boolean isQuestionModifiable) {
        this.isQuestionModifiable = isQuestionModifiable;
    }

}
