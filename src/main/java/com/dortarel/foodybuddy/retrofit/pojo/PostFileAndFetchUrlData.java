/*
 * Holds an image file name and an image URL, each decoded from the JSON key of the same name, and
 * forms the data part of PostFileAndFetchUrlResponse.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostFileAndFetchUrlData {

    @SerializedName("imageFileName")
    @Expose
    public String imageFileName;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
