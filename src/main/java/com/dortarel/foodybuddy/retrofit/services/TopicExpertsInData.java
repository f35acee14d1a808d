/*
 * Gson target for the data object of the topic-experts reply: a count and a question list parsed
 * from a JSON array.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.BuddyRecentQuestions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The data of TopicExpertsInResponse: how many topics the user is expert in, and their questions. */
public class TopicExpertsInData {
    /**
     * A boxed Integer, so a missing count stays null rather than 0; check it before unboxing.
     */
    @SerializedName("expertise_topic_count")
    @Expose
    public Integer expertiseTopicCount;
    /**
     * Elements are parsed as BuddyRecentQuestions, the same model used for the recent-questions
     * list.
     */
    @SerializedName("questions")
    @Expose
    public ArrayList<BuddyRecentQuestions> questions;

    public Integer getExpertiseTopicCount() {
        return expertiseTopicCount;
    }

    public ArrayList<BuddyRecentQuestions> getQuestions() {
        return questions;
    }
}
