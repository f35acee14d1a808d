/*
 * Gson target for an apartment listing: a count of active hubs, a list of ApartmentInstanceData
 * dishes, a list of tag images and a single thumbnail image, each read and replaced through
 * accessors.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.dortarel.foodybuddy.gson.ImageData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActiveApartmentData {

    /**
     * A primitive int, so a response without active_hub_count leaves this at 0 rather than null.
     */
    @SerializedName("active_hub_count")
    @Expose
    public int activeHubCount;
    @SerializedName("dishes")
    @Expose
    public ArrayList<ApartmentInstanceData> dishes = null;

    @SerializedName("tag_images")
    @Expose
    public ArrayList<ImageData> images;

    /**
     * Mapped from the JSON key image, while the accessors call it thumb image data; both names
     * refer to this one field.
     */
    @SerializedName("image")
    @Expose
    public ImageData thumbImage;


    public int getActiveHubCount() {
        return activeHubCount;
    }

    public void setActiveHubCount(int activeHubCount) {
        this.activeHubCount = activeHubCount;
    }

    public ArrayList<ApartmentInstanceData> getDishes() {
        return dishes;
    }

    public void setDishes(ArrayList<ApartmentInstanceData> dishes) {
        this.dishes = dishes;
    }

    public ArrayList<ImageData> getImages() {
        return images;
    }

    public ImageData getThumbImageData() {
        return this.thumbImage;
    }

    public void setImages(ArrayList<ImageData> images) {
        this.images = images;
    }

    public void setThumbImageData(ImageData data) {
        this.thumbImage = data;
    }
}
