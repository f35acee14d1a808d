/*
 * Gson-mapped, Serializable holder for one tutorial entry: its description, its numeric id and its
 * "video" string, with plain accessors.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoTutorial implements Serializable {

    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Boxed Integer, so this stays null when the JSON has no "id" key instead of defaulting to 0.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("video")
    @Expose
    public String video;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
