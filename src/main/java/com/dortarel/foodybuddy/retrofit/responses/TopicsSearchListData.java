/*
 * Holds one topic row from a search list as Gson maps it from JSON. Most fields copy their JSON
 * keys, but two do not: "discussion_counts" fills discussion_count and "experts_count" fills
 * expert_count. Renaming only the field or only the key breaks that mapping. Several accessor
 * names also differ from the fields they read.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicsSearchListData {

    /**
     * topic_id and topic_type_id are Strings here, so they compare as text, not as numbers.
     */
    @SerializedName("topic_id")
    @Expose
    public String topic_id;

    @SerializedName("topic_banner_image_url")
    @Expose
    public String topic_banner_image_url;

    @SerializedName("topic_name")
    @Expose
    public String topic_name;

    @SerializedName("topic_type_id")
    @Expose
    public String topic_type_id;

    @SerializedName("topic_type_name")
    @Expose
    public String topic_type_name;

    @SerializedName("reply_count")
    @Expose
    public Integer reply_count;

    @SerializedName("discussion_counts")
    @Expose
    public Integer discussion_count;

    @SerializedName("experts_count")
    @Expose
    public Integer expert_count;

    /**
     * is_bookmarked is an Integer, not a Boolean. It is null when the key is absent and must be
     * compared as a number.
     */
    @SerializedName("is_bookmarked")
    @Expose
    public Integer is_bookmarked;

    public Integer getDiscussion_count() {
        return discussion_count;
    }

    public Integer getExpert_count() {
        return expert_count;
    }

    /**
     * getId, getImg_url and getTopic, together with their setters, read and write topic_id,
     * topic_banner_image_url and topic_name. Search by field name will not find these accessors.
     */
    public String getId() {
        return topic_id;
    }

    public String getImg_url() {
        return topic_banner_image_url;
    }

    public Integer getIs_bookmarked() {
        return is_bookmarked;
    }

    public Integer getReply_count() {
        return reply_count;
    }

    public String getTopic() {
        return topic_name;
    }

    public String getTopic_type_id() {
        return topic_type_id;
    }

    public String getTopic_type_name() {
        return topic_type_name;
    }

    public void setDiscussion_count(Integer discussion_count) {
        this.discussion_count = discussion_count;
    }

    public void setExpert_count(Integer expert_count) {
        this.expert_count = expert_count;
    }

    public void setId(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setImg_url(String topic_banner_image_url) {
        this.topic_banner_image_url = topic_banner_image_url;
    }

    public void setIs_bookmarked(Integer is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public void setReply_count(Integer reply_count) {
        this.reply_count = reply_count;
    }

    public void setTopic(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setTopic_type_id(String topic_type_id) {
        this.topic_type_id = topic_type_id;
    }

    public void setTopic_type_name(String topic_type_name) {
        this.topic_type_name = topic_type_name;
    }
}
