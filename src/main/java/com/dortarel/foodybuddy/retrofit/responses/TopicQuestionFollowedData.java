package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// Topic Question Followed Data is the class for Data Object in Response of Question Followed API
public class TopicQuestionFollowedData {

    /**
     * collection is null, not an empty list, when the key is missing. Each data entry carries its
     * own label alongside its collection.
     */
    @SerializedName("collection")
    @Expose
    public ArrayList<TopicQuestionFollowed> collection = null;
    @SerializedName("label")
    @Expose
    public String label;

    public ArrayList<TopicQuestionFollowed> getCollection() {
        return collection;
    }

    public String getLabel() {
        return label;
    }

    public void setCollection(ArrayList<TopicQuestionFollowed> collection) {
        this.collection = collection;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
