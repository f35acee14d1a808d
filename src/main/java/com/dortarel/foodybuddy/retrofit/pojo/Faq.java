/*
 * Gson model of one FAQ topic with its description, image and list of Question entries, mapped
 * from JSON keys of the same names. It is Serializable so a topic can be passed whole, and at run
 * time that also needs every Question to be Serializable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One FAQ topic with its description, image and questions. */
public class Faq implements Serializable {

    @SerializedName("topic")
    @Expose
    public String topic;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("questions")
    @Expose
    public List<Question> questions;

    public String getTopic() {
        return topic;
    }

    /**
     * The only setter here; the other values are set by Gson or through the public fields.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
