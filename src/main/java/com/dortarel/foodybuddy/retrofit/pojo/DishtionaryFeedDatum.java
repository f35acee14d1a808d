/*
 * Holds one entry of a Dishtionary feed as Gson reads it. It keeps the nested FeedData payload,
 * the sort_timestamp as raw text and a type string, each with a plain getter and setter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DishtionaryFeedDatum {

@SerializedName("feed_data")
@Expose
public FeedData feedData;
@SerializedName("sort_timestamp")
@Expose
public String sortTimestamp;
@SerializedName("type")
@Expose
public String type;

public FeedData getFeedData() {
return feedData;
}

public String getSortTimestamp() {
return sortTimestamp;
}

public String getType() {
return type;
}

public void setFeedData(FeedData feedData) {
this.feedData = feedData;
}

public void setSortTimestamp(String sortTimestamp) {
this.sortTimestamp = sortTimestamp;
}

public void setType(String type) {
this.type = type;
}

}
