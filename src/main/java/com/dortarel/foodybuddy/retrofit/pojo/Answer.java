/*
 * Gson fills the three fields from the keys answer, image and video, and Serializable lets a whole
 * Answer travel as a Bundle or Intent extra.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One answer of a Question: text, image and YouTube video id. */
public class Answer implements Serializable {

    @SerializedName("answer")
    @Expose
    public String answer;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("video")
    @Expose
    public String video;

    public String getAnswer() {
        return answer;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
