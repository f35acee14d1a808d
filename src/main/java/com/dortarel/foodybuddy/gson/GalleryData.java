/*
 * Holds the image list that Gson maps to the key "gallery"; it starts empty, so getGallery gives
 * an empty list rather than null when the key is absent.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryData implements Serializable {
    public static final long serialVersionUID = 1L;
    @Expose
    public List<ImageData> gallery = new ArrayList<>();

    public List<ImageData> getGallery() {
        return gallery;
    }

    public void setGallery(List<ImageData> gallery) {
        this.gallery = gallery;
    }
}
