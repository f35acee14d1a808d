/*
 * Maps a JSON reply whose "data" array becomes a list of LikedImageDatum, with a "success" flag
 * beside it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodyLikedImagesData {

    @SerializedName("data")
    @Expose
    public List <LikedImageDatum> likedImageData = null;

    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing it in a condition would
     * then throw.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public List <LikedImageDatum> getLikedImageData() {
        return likedImageData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setLikedImageData(List <LikedImageDatum> likedImageData) {
        this.likedImageData = likedImageData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
