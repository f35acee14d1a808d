/*
 * Wraps the data part of the recent-questions reply: two counts plus the list of
 * BuddyRecentQuestions entries. Gson fills all three from their JSON keys.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuddyRecentQuestionsData {

    @SerializedName("all_topic_count")
    @Expose
    public Integer allTopicCount;
    @SerializedName("new_discussion_happening_count")
    @Expose
    public Integer newDiscussionHappeningCount;
    /**
     * Gson builds one BuddyRecentQuestions per JSON array element. The list is null when the key
     * is absent, and empty when the array is empty.
     */
    @SerializedName("questions")
    @Expose
    public ArrayList<BuddyRecentQuestions> questions;

    public Integer getAllTopicCount() {
        return allTopicCount;
    }

    public void setAllTopicCount(Integer allTopicCount) {
        this.allTopicCount = allTopicCount;
    }

    public Integer getNewDiscussionHappeningCount() {
        return newDiscussionHappeningCount;
    }

    public void setNewDiscussionHappeningCount(Integer newDiscussionHappeningCount) {
        this.newDiscussionHappeningCount = newDiscussionHappeningCount;
    }

    public ArrayList<BuddyRecentQuestions> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<BuddyRecentQuestions> questions) {
        this.questions = questions;
    }

}
