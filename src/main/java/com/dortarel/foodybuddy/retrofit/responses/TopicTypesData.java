/*
 * Groups a list of TopicTypes with a community experts count from the same JSON object. The list
 * comes from the JSON key "metadata" and goes into the field metaData. Either field is null when
 * its key is absent, so check both before use.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicTypesData {
    @SerializedName("metadata")
    @Expose
    public ArrayList<TopicTypes> metaData;
    @SerializedName("community_experts_count")
    @Expose
    public Integer communityExpertsCount;

    public Integer getCommunityExpertsCount() {
        return communityExpertsCount;
    }

    public ArrayList<TopicTypes> getMetaData() {
        return metaData;
    }

    public void setCommunityExpertsCount(Integer communityExpertsCount) {
        this.communityExpertsCount = communityExpertsCount;
    }

    public void setMetaData(ArrayList<TopicTypes> metaData) {
        this.metaData = metaData;
    }
}
