/*
 * Describes one expert in a topic, with points, rank, reply count and profile details, all filled
 * by Gson. The only constructor takes a user id. equals uses only that id, so a bare instance
 * built from an id matches a fully parsed expert with the same id.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpertsOfATopic {

    @SerializedName("expertise_point")
    @Expose
    public Integer expertisePoint;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("profile")
    @Expose
    public String profile;
    @SerializedName("rank")
    @Expose
    public Integer rank;
    @SerializedName("reply_count")
    @Expose
    public Integer replyCount;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("user_profile_url")
    @Expose
    public String userProfileUrl;

    /**
     * Only userId is set here, and every other field stays null. That is enough for equals, which
     * looks at nothing else.
     */
    public ExpertsOfATopic(String userId) {
        this.userId=userId;
    }

    public Integer getExpertisePoint() {
        return expertisePoint;
    }

    public void setExpertisePoint(Integer expertisePoint) {
        this.expertisePoint = expertisePoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }




    // Experts are equal when their user ids match, ignoring case
    @Override
    public boolean equals(Object obj) {
        // For example, the ids "Ab9" and "aB9" compare equal, so two parsed entries that differ
        // only in id case count as the same expert.
        ExpertsOfATopic expert = (ExpertsOfATopic) obj;
        if (this.userId.equalsIgnoreCase(expert.userId)) {
            return true;
        } else {
            return false;
        }
    }
}
