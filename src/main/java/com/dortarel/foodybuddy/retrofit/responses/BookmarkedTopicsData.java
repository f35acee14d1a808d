/*
 * Bookmarked topics for one topic type: the type's id and name, a bookmark count, a view-all flag
 * and the topics themselves. The count comes from its own JSON key and is never compared with the
 * size of the topics list. Every field is boxed or a list, so any missing key leaves null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookmarkedTopicsData {

    @SerializedName("topic_type_id")
    @Expose
    public Integer topicTypeId;
    /**
     * Read from the server as a separate number; nothing here checks it against the size of
     * topics.
     */
    @SerializedName("bookmarked_topic_counts")
    @Expose
    public Integer bookmarkedTopicCounts;
    @SerializedName("topic_type_name")
    @Expose
    public String topicTypeName;
    /**
     * The JSON key is is_view_all; the getter is getIsViewAll and returns null, not false, when
     * the key is absent.
     */
    @SerializedName("is_view_all")
    @Expose
    public Boolean isViewAll;
    /**
     * Null when the key is missing, and a separate list from the collection list in the search
     * result types.
     */
    @SerializedName("topics")
    @Expose
    public ArrayList<TopicsSearchListData> topics = null;

    public Integer getBookmarkedTopicCounts() {
        return bookmarkedTopicCounts;
    }

    public void setBookmarkedTopicCounts(Integer bookmarkedTopicCounts) {
        this.bookmarkedTopicCounts = bookmarkedTopicCounts;
    }

    public Boolean getIsViewAll() {
        return isViewAll;
    }

    public void setIsViewAll(Boolean isViewAll) {
        this.isViewAll = isViewAll;
    }

    public Integer getTopicTypeId() {
        return topicTypeId;
    }

    public void setTopicTypeId(Integer topicTypeId) {
        this.topicTypeId = topicTypeId;
    }

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }

    public ArrayList<TopicsSearchListData> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<TopicsSearchListData> topics) {
        this.topics = topics;
    }

}
