/*
 * Pairs an image string with its numeric image_id as Gson decodes them; the id is a boxed Integer
 * and stays null when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassImage {

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_id")
    @Expose
    public Integer imageId;

    public String getImage() {
        return image;
    }

    public Integer getImageId() {
        return imageId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }
}
