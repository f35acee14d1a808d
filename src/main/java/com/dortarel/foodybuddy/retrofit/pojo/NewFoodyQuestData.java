/*
 * Holds a quest entry's title, description and list of integer quest ids as read from JSON under
 * snake_case keys, and can be handed on through Java serialization.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewFoodyQuestData implements Serializable {

    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Stays null when the JSON has no quest_ids key, and getQuestIds returns this same list, so
     * callers must handle null.
     */
    @SerializedName("quest_ids")
    @Expose
    public List<Integer> questIds = null;


    public String getDescription() {
        return description;
    }

    public List<Integer> getQuestIds() {
        return questIds;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestIds(List<Integer> questIds) {
        this.questIds = questIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
