/*
 * One dashboard card as parsed from JSON: six string fields for a title, a description, a type, a
 * color code and two image URLs, each mapped from a key of the same name. Because it implements
 * Serializable, a parsed item can be passed whole through Java serialization, for example as a
 * Bundle extra.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardItem implements Serializable {

    @SerializedName("tagImgUrl")
    @Expose
    public String tagImgUrl;

    @SerializedName("imgUrl")
    @Expose
    public String imgUrl;

    @SerializedName("description")
    @Expose
    public String description;

    /**
     * Kept as the raw string from the response and not turned into a color here, so a malformed
     * value only surfaces where it is consumed.
     */
    @SerializedName("colorCode")
    @Expose
    public String colorCode;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("title")
    @Expose
    public String title;

    public String getColorCode() {
        return colorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTagImgUrl() {
        return tagImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTagImgUrl(String tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
