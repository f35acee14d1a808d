/*
 * Describes a shared image record as Gson reads it: identifiers, timestamps and counters for
 * views, shares and likes. The class only stores and returns the values.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SharedImageData {
    /**
     * Timestamps are raw Strings that nothing here parses; any date handling must parse them with
     * the format the server sends.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("foody_id")
    @Expose
    public Integer foodyId;
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * An Integer, unlike the Boolean is_liked in the recipe classes, so a flag check compares
     * numbers rather than unboxing a boolean.
     */
    @SerializedName("is_liked")
    @Expose
    public Integer isLiked;
    @SerializedName("pass_love")
    @Expose
    public Integer passLove;
    /**
     * photo_id is held as text while id and foody_id are Integers, so comparing photo_id with a
     * numeric id needs a conversion.
     */
    @SerializedName("photo_id")
    @Expose
    public String photoId;
    @SerializedName("shares")
    @Expose
    public Integer shares;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    /**
     * Counter fields are Integer wrappers and read null when missing.
     */
    @SerializedName("views")
    @Expose
    public Integer views;

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getFoodyId() {
        return foodyId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public Integer getPassLove() {
        return passLove;
    }

    public String getPhotoId() {
        return photoId;
    }

    public Integer getShares() {
        return shares;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getViews() {
        return views;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFoodyId(Integer foodyId) {
        this.foodyId = foodyId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public void setPassLove(Integer passLove) {
        this.passLove = passLove;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setShares(Integer shares) {
        this.shares = shares;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

}
