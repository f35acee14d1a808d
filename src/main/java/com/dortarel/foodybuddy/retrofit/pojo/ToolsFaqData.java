/*
 * Maps one FAQ topic from JSON through Gson: type, numeric id, topic, image, video, description
 * and a nested list of ToolsQuestion entries.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolsFaqData {

    @SerializedName("faqType")
    @Expose
    public String faqType;
    /**
     * A primitive int, so a missing id key leaves 0 rather than null. A JSON value that cannot be
     * read as an integer makes Gson fail the whole parse.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("topic")
    @Expose
    public String topic;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("video")
    @Expose
    public String video;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Read from the key questions, not toolsQuestions; it stays null when that key is absent.
     */
    @SerializedName("questions")
    @Expose
    public List<ToolsQuestion> toolsQuestions = null;

    public String getDescription() {
        return description;
    }

    public String getFaqType() {
        return faqType;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<ToolsQuestion> getToolsQuestions() {
        return toolsQuestions;
    }

    public String getTopic() {
        return topic;
    }

    public String getVideo() {
        return video;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFaqType(String faqType) {
        this.faqType = faqType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setToolsQuestions(List<ToolsQuestion> toolsQuestions) {
        this.toolsQuestions = toolsQuestions;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
