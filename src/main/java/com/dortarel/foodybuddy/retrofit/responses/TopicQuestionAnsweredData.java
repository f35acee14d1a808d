/*
 * Holds a labelled group of answered-question entries. label is a plain string, and collection is
 * read from the JSON array under "collection" as TopicQuestionsAnswered items; it stays null when
 * that key is absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class TopicQuestionAnsweredData {

    @SerializedName("collection")
    @Expose
    public ArrayList<TopicQuestionsAnswered> collection = null;
    @SerializedName("label")
    @Expose
    public String label;

    public ArrayList<TopicQuestionsAnswered> getCollection() {
        return collection;
    }

    public void setCollection(ArrayList<TopicQuestionsAnswered> collection) {
        this.collection = collection;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
