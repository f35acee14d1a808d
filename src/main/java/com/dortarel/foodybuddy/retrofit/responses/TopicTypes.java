/*
 * Holds one topic type entry as Gson maps it from JSON. The field names copy the JSON keys
 * exactly, snake case included, and the getters and setters only read and write those public
 * fields. Every field is a String, so id stays text and is not parsed as a number, and any key
 * missing from the JSON leaves its field null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicTypes {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("topic_name")
    @Expose
    public String topic_name;
    @SerializedName("img_url")
    @Expose
    public String img_url;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("topic_type")
    @Expose
    public String topic_type;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }
}
