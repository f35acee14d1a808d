/*
 * Holds one topic's expertise record as Gson maps it from JSON. The getters and setters only read
 * and write the public fields, and no field is computed from another. Any key missing from the
 * response leaves its field null, including the numeric ones.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicWiseExpertise {
    /**
     * Points, rank, reply count and topic id are boxed Integers. Each is null when its key is
     * absent and throws a NullPointerException if unboxed into an int unchecked.
     */
    @SerializedName("expertise_point")
    @Expose
    public Integer expertisePoint;
    @SerializedName("expertise_rank")
    @Expose
    public Integer expertiseRank;
    /**
     * This id is a String while topicId is an Integer. Compare each only with values of its own
     * type.
     */
    @SerializedName("fb_conversations_topic_expertise_points_id")
    @Expose
    public String fbConversationsTopicExpertisePointsId;
    @SerializedName("is_topic_expert_new")
    @Expose
    public Boolean isTopicExpertNew;
    @SerializedName("reply_count")
    @Expose
    public Integer replyCount;
    /**
     * topic_banner_image and topic_banner_image_url are two separate keys filling two separate
     * fields. Nothing here fills one from the other, so code that shows a banner must choose which
     * one it reads and handle it being null.
     */
    @SerializedName("topic_banner_image")
    @Expose
    public String topicBannerImage;
    @SerializedName("topic_banner_image_url")
    @Expose
    public String topicBannerImageUrl;
    @SerializedName("topic_id")
    @Expose
    public Integer topicId;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    @SerializedName("topic_type_name")
    @Expose
    public String topicTypeName;


    public Integer getExpertisePoint() {
        return expertisePoint;
    }

    public Integer getExpertiseRank() {
        return expertiseRank;
    }

    public String getFbConversationsTopicExpertisePointsId() {
        return fbConversationsTopicExpertisePointsId;
    }

    /**
     * Returns the boxed flag as is, so the result may be null when the key was absent.
     */
    public Boolean getIsTopicExpertNew() {
        return isTopicExpertNew;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public String getTopicBannerImage() {
        return topicBannerImage;
    }

    public String getTopicBannerImageUrl() {
        return topicBannerImageUrl;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setExpertisePoint(Integer expertisePoint) {
        this.expertisePoint = expertisePoint;
    }

    public void setExpertiseRank(Integer expertiseRank) {
        this.expertiseRank = expertiseRank;
    }

    public void setFbConversationsTopicExpertisePointsId(String fbConversationsTopicExpertisePointsId) {
        this.fbConversationsTopicExpertisePointsId = fbConversationsTopicExpertisePointsId;
    }

    public void setIsTopicExpertNew(Boolean isTopicExpertNew) {
        this.isTopicExpertNew = isTopicExpertNew;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setTopicBannerImage(String topicBannerImage) {
        this.topicBannerImage = topicBannerImage;
    }

    public void setTopicBannerImageUrl(String topicBannerImageUrl) {
        this.topicBannerImageUrl = topicBannerImageUrl;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }
}
