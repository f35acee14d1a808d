/*
 * Holds one featured item that Gson reads from the JSON keys id, video and description, with plain
 * getters and setters and no other logic. It implements Serializable so it can go through Java
 * serialization, and any missing key leaves its field null, including the boxed id.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Featured implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("video")
    @Expose
    public String video;
    @SerializedName("description")
    @Expose
    public String description;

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
