/*
 * Models one security level option that Gson reads from the keys id, name, description and
 * is_recommended, exposed through plain getters and setters with no checks.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityLevel {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * A Boolean wrapper, so it has three states: true, false, or null when the key is missing; an
     * if test on it unboxes it and throws on null.
     */
    @SerializedName("is_recommended")
    @Expose
    public Boolean isRecommended;

    /**
     * No args constructor for use in serialization
     *
     */
    public SecurityLevel() {
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsRecommended() {
        return isRecommended;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRecommended(Boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setName(String name) {
        this.name = name;
    }

}
