/*
 * Holds one image entry of a product: a numeric "image_id" and the "image" String, both read by
 * Gson into public fields that the accessors pass through unchanged.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductImage {

    @SerializedName("image_id")
    @Expose
    public Integer imageId;
    @SerializedName("image")
    @Expose
    public String image;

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
