/*
 * Describes one trending Dishtionary topic as read from JSON: its numeric id, image URL, bookmark
 * marker, topic text and name, topic type and engaged-user count. It implements Serializable so
 * that a topic can go through Java serialization, which works here because every field is a
 * primitive or a String.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DishtionaryTrendingTopic implements Serializable {

@SerializedName("id")
@Expose
public int id;
@SerializedName("img_url")
@Expose
public String imageUrl;
/**
 * Held as an int rather than a boolean, so the JSON must send a number here; it reads 0 when the
 * key is absent.
 */
@SerializedName("is_bookmarked")
@Expose
public int isBookmarked;
@SerializedName("topic")
@Expose
public String topic;
@SerializedName("topic_name")
@Expose
public String topicName;
@SerializedName("topic_type")
@Expose
public String topicType;
@SerializedName("users_engaged")
@Expose
public int usersEngaged;

public int getId() {
return id;
}

public String getImageUrl() {
return imageUrl;
}

public int getIsBookmarked() {
return isBookmarked;
}

public String getTopic() {
return topic;
}

public String getTopicName() {
return topicName;
}

public String getTopicType() {
return topicType;
}

public int getUsersEngaged() {
return usersEngaged;
}

public void setId(int id) {
this.id = id;
}

public void setImageUrl(String imageUrl) {
this.imageUrl = imageUrl;
}

public void setIsBookmarked(int isBookmarked) {
this.isBookmarked = isBookmarked;
}

public void setTopic(String topic) {
this.topic = topic;
}

public void setTopicName(String topicName) {
this.topicName = topicName;
}

public void setTopicType(String topicType) {
this.topicType = topicType;
}

public void setUsersEngaged(int usersEngaged) {
this.usersEngaged = usersEngaged;
}

}
