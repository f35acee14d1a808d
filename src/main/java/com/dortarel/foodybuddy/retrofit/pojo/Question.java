/*
 * Holds one question from JSON: its id, the question text, a topic id, created and updated
 * timestamps as strings, an image value and its list of answers. It implements Serializable, so a
 * whole Question can be written with Java serialization. The getters and setters only read and
 * write the public fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable{

    @SerializedName("answers")
    @Expose
    public List<Answer> answers = null;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * Declared as Object, so Gson puts in whatever the JSON holds: a string, a number, a boolean,
     * a map, a list or null. Callers must check the runtime type before using it, and the held
     * object must also be serializable for the whole Question to serialize.
     */
    @SerializedName("image")
    @Expose
    public Object image;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("topic_id")
    @Expose
    public Integer topicId;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    public List<Answer> getAnswers() {
        return answers;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Object getImage() {
        return image;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
