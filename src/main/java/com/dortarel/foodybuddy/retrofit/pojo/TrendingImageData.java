/*
 * Holds two image lists, top and new, each paired with an Integer index read from the same
 * response. Nothing in the class checks either index against the size of its list, so check the
 * bounds before indexing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingImageData {

    /**
     * Boxed Integer, null when the key is missing, so unbox it only after a null check.
     */
    @SerializedName("new_image_index")
    @Expose
    public Integer newImageIndex;

    @SerializedName("top_image_index")
    @Expose
    public Integer topImageIndex;

    /**
     * Null rather than empty when top_images is absent; the same holds for newImages and
     * new_images.
     */
    @SerializedName("top_images")
    @Expose
    public List<TopImage> topImages = null;

    @SerializedName("new_images")
    @Expose
    public List<NewImage> newImages = null;

    public Integer getNewImageIndex() {
        return newImageIndex;
    }

    public List<NewImage> getNewImages() {
        return newImages;
    }

    public Integer getTopImageIndex() {
        return topImageIndex;
    }

    public List<TopImage> getTopImages() {
        return topImages;
    }

    public void setNewImageIndex(Integer newImageIndex) {
        this.newImageIndex = newImageIndex;
    }

    public void setNewImages(List<NewImage> newImages) {
        this.newImages = newImages;
    }

    public void setTopImageIndex(Integer topImageIndex) {
        this.topImageIndex = topImageIndex;
    }

    public void setTopImages(List<TopImage> topImages) {
        this.topImages = topImages;
    }
}
