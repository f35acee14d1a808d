/*
 * Gson target for an edit-tag reply: an id string and a list of gallery ImageData entries.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.gson.ImageData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditTagData {

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Stays null when gallery is missing from the JSON. Check it before iterating.
     */
    @SerializedName("gallery")
    @Expose
    public List<ImageData> gallery = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImageData> getGallery() {
        return gallery;
    }

    public void setGallery(List<ImageData> gallery) {
        this.gallery = gallery;
    }

}
