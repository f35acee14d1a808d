/*
 * Holds the data block of a topic details reply: its id, name, images, dish tags, banner, bookmark
 * flags and the list of expert entries, each bound by Gson to the JSON key in its @SerializedName.
 * Several Java names differ from their keys, such as id for topic_id, topic for topic_name and
 * is_bookmarked for is_bookmarked_by_you, so the annotation decides which key fills a field.
 * Getters and setters pass the fields through without checks or copies.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicDetailsData {
    @Expose
    @SerializedName("topic_id")
    public String id;

    @Expose
    @SerializedName("topic_name")
    public String topic;

    /**
     * Null when topic_images is missing, while an empty JSON array gives an empty list, so callers
     * need to handle both cases.
     */
    @Expose
    @SerializedName("topic_images")
    public ArrayList<String> images;

    @Expose
    @SerializedName("dish_tags")
    public ArrayList<String> dish_tags;

    @Expose
    @SerializedName("banner")
    public String bannerUrl;

    /**
     * Filled from experts_count and held apart from the experts list, so nothing here keeps the
     * count equal to that list's size.
     */
    @Expose
    @SerializedName("experts_count")
    public Integer expert_count;

    @Expose
    @SerializedName("is_bookmarked_by_you")
    public Boolean is_bookmarked;

    @Expose
    @SerializedName("is_bookmarked_pns_subscribed")
    public Boolean isBookmarkedPnsSubscribed;

    @Expose
    @SerializedName("topic_type_name")
    public String topicTypeName;

    @Expose
    @SerializedName("expert_details")
    public ArrayList<TopicDetailsExperts> experts;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Boolean getBookmarkedPnsSubscribed() {
        return isBookmarkedPnsSubscribed;
    }

    public ArrayList<String> getDish_tags() {
        return dish_tags;
    }

    public Integer getExpert_count() {
        return expert_count;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public ArrayList<TopicDetailsExperts> getExperts() {
        return experts;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public Boolean getIs_bookmarked() {
        return is_bookmarked;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBookmarkedPnsSubscribed(Boolean bookmarkedPnsSubscribed) {
        isBookmarkedPnsSubscribed = bookmarkedPnsSubscribed;
    }

    public void setDish_tags(ArrayList<String> dish_tags) {
        this.dish_tags = dish_tags;
    }

    public void setExpert_count(Integer expert_count) {
        this.expert_count = expert_count;
    }

    public void setExperts(ArrayList<TopicDetailsExperts> experts) {
        this.experts = experts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_bookmarked(Boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }
}
