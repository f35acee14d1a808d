/*
 * Holds one entry of per-user topic metadata as Gson maps it from JSON. The accessors only read
 * and write the public fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicsMetadataUserData {
    @SerializedName("total")
    @Expose
    public Integer total;
    /**
     * new_unseen keeps its JSON key as the field name, while img_url is read into imageUrl. Both
     * counts are boxed Integers and may be null.
     */
    @SerializedName("new_unseen")
    @Expose
    public Integer new_unseen;
    /**
     * action and entity are kept as raw strings, and nothing here checks them against a fixed set
     * of values.
     */
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("img_url")
    @Expose
    public String imageUrl;
    @SerializedName("entity")
    @Expose
    public String entity;

    public String getAction() {
        return action;
    }

    public String getEntity() {
        return entity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getNew_unseen() {
        return new_unseen;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotal() {
        return total;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNew_unseen(Integer new_unseen) {
        this.new_unseen = new_unseen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
