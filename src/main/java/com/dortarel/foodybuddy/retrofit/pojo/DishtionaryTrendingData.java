/*
 * Carries the trendingTopics array of a reply as a list of DishtionaryTrendingTopic objects, which
 * Gson fills and callers read.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DishtionaryTrendingData {

/**
 * Null until it is set or filled from JSON.
 */
@SerializedName("trendingTopics")
@Expose
public List<DishtionaryTrendingTopic> dishtionaryTrendingTopics = null;

public List<DishtionaryTrendingTopic> getDishtionaryTrendingTopics() {
return dishtionaryTrendingTopics;
}

public void setDishtionaryTrendingTopics(List<DishtionaryTrendingTopic> dishtionaryTrendingTopics) {
this.dishtionaryTrendingTopics = dishtionaryTrendingTopics;
}

}
