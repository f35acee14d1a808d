/*
 * A labeled group of topic results. The JSON key collection is read into the
 * topicsSearchListDataArrayList field, and its accessors start with a lowercase t.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookmarkedTopicTypeSearchResultData {
    @SerializedName("label")
    @Expose
    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public ArrayList<TopicsSearchListData> gettopicsSearchListDataArrayList() {
        return topicsSearchListDataArrayList;
    }

    public void settopicsSearchListDataArrayList(ArrayList<TopicsSearchListData> topicsSearchListDataArrayList) {
        this.topicsSearchListDataArrayList = topicsSearchListDataArrayList;
    }

    /**
     * The JSON key here is collection, not the field name, and the field stays null when that key
     * is absent.
     */
    @SerializedName("collection")
    @Expose
    public ArrayList<TopicsSearchListData> topicsSearchListDataArrayList = null;
}
